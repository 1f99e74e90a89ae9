package delivery;

import core.LazyValue;

/** Stand-in for asset delivery's private holder of a lazily built component (Play Core internals). */
public final class LazyComponentHolder {
    public final LazyValue component;

    public LazyComponentHolder(LazyValue component) {
        this.component = component;
    }
}
