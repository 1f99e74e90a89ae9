package delivery;

import executor.TaskExecutor;

/** Stand-in for asset delivery's private component manager (Play Core internals). */
public final class ComponentManager {
    public final SharedComponent component;
    public final ManagerConfig config;
    public final TaskExecutor executor;

    public ComponentManager(SharedComponent component, ManagerConfig config, TaskExecutor executor) {
        this.component = component;
        this.config = config;
        this.executor = executor;
    }
}
