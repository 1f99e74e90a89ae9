package delivery;

/** Stand-in for asset delivery's private monitor of its shared component (Play Core internals). */
public final class ComponentMonitor {
    public final SharedComponent component;

    public ComponentMonitor(SharedComponent component) {
        this.component = component;
    }
}
