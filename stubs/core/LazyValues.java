package core;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * Stand-in for Play Core's private copy of Dagger's DoubleCheck.lazy, handing on to it: the
 * provider runs on the first provide() only, and its value is kept.
 */
public final class LazyValues {
    private LazyValues() {
    }

    public static LazyValue of(ValueProvider provider) {
        Lazy<Object> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
