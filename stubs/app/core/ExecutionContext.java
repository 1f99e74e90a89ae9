package app.core;

/** Stand-in for an obfuscated SDK internal: the execution context a service runs in (TypedBuilder passes it on); nothing calls a member. */
public interface ExecutionContext {
}
