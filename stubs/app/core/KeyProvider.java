package app.core;

/** Stand-in for an obfuscated SDK internal: a service's required key provider (TypedBuilder passes it on); nothing calls a member. */
public interface KeyProvider {
}
