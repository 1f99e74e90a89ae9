package app.core;

/** Stand-in for an obfuscated Google Mobile Ads internal: the session info stored in an offline signal; nothing reads a member. */
public final class xi_2 {
}
