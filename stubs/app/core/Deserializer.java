package app.core;

/** Stand-in for an obfuscated SDK internal: a service's optional deserializer (TypedBuilder passes it on); nothing calls a member. */
public interface Deserializer {
}
