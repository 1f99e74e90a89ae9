package stream;

/** Stand-in for an unidentified SDK's subscribe callback: it receives the emitter of a new subscription. */
public interface EmitterCallback {
    void subscribe(EventEmitter emitter);
}
