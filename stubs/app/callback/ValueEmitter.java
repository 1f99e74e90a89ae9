package app.callback;

/** Stand-in for the obfuscated SDK's emitter type that Subscribable's subscriber receives; nothing calls a member of it. */
public interface ValueEmitter<T> {
}
