package delivery;

/** Stand-in for asset delivery's private watcher of its shared component (Play Core internals). */
public final class ComponentWatcher {
    public final SharedComponent component;

    public ComponentWatcher(SharedComponent component) {
        this.component = component;
    }
}
