package core;

/** Stand-in for Play Core's private copy of dagger.Lazy, whose get() it names provide(). */
public interface LazyValue {
    Object provide();
}
