package app.core;

/** Stand-in for an obfuscated SDK internal: the value a DataSource yields; nothing reads a member. */
public class Item {
}
