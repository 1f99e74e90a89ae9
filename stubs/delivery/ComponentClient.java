package delivery;

import android.content.Context;

/** Stand-in for asset delivery's private client of its component manager (Play Core internals). */
public final class ComponentClient {
    public final Context context;
    public final ClientDependency dependency;
    public final ComponentManager manager;

    public ComponentClient(Context context, ClientDependency dependency, ComponentManager manager) {
        this.context = context;
        this.dependency = dependency;
        this.manager = manager;
    }
}
