/*
 * Exposes one shared EmitterCallback instance whose subscribe never returns normally; it checks
 * the emitter first, then throws.
 */
package app.stub;

import java.util.Objects;

import stream.EmitterCallback;
import stream.EventEmitter;

// Always fails with a NullPointerException when subscribed.
public final class ThrowingHandler implements EmitterCallback {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    @Override
    public final void subscribe(EventEmitter emitter) {
        // A null emitter fails here, before the unconditional throws below.
        Objects.requireNonNull(emitter);
        Objects.requireNonNull(null);
        throw null;
    }
}
