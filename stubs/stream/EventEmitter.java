package stream;

/** Stand-in for an unidentified SDK's event emitter handed to an EmitterCallback; nothing calls a member. */
public interface EventEmitter {
}
