package core;

import javax.inject.Provider;

/**
 * Stand-in for Play Core's private copy of javax.inject.Provider, whose get() it names provide().
 * It is a real Provider: get() hands on to provide().
 */
public interface ValueProvider extends Provider<Object> {
    Object provide();

    @Override
    default Object get() {
        return provide();
    }
}
