/*
 * Builds one of four objects from three providers, chosen by switchId: 0 gives an
 * AppUpdateManagerImpl, 1 a ComponentClient, 2 a ComponentManager and any other value a
 * ProvidedComponent. Each call to provide builds a new object, and nothing is cached here. The
 * casts assume the providers match the switchId, so a mismatch shows up as a ClassCastException
 * when provide runs.
 */
package app.update;

import android.content.Context;

import core.LazyValue;
import core.LazyValues;
import core.ValueProvider;
import delivery.ClientDependency;
import delivery.ComponentClient;
import delivery.ComponentManager;
import delivery.ContextLookup;
import delivery.ContextSource;
import delivery.ManagerConfig;
import delivery.ProvidedComponent;
import delivery.SharedComponent;
import executor.TaskExecutor;

public final class MultiProviderSwitch implements ValueProvider {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final int switchId;

    public MultiProviderSwitch(ValueProvider first, ValueProvider second, ValueProvider third, int switchId) {
        this.switchId = switchId;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override
    public final Object provide() {
        switch (this.switchId) {
            case 0:
                // Case 0 needs the first provider to yield an AppUpdateServiceManager and the
                // second an InstallStateRegistry, and the third provider must itself be a
                // ContextProvider.
                Object obj = this.firstProvider.provide();
                InstallStateRegistry installStateRegistry = (InstallStateRegistry) this.secondProvider.provide();
                Context context = (Context) ((ContextProvider) this.thirdProvider).getContext();
                return new AppUpdateManagerImpl((AppUpdateServiceManager) obj, installStateRegistry, context);
            case 1:
                // The first provider is cast to a ContextSource and read directly rather than
                // through provide.
                return new ComponentClient((Context) ((ContextSource) this.firstProvider).getContext(), (ClientDependency) this.secondProvider.provide(), (ComponentManager) this.thirdProvider.provide());
            case 2:
                return new ComponentManager((SharedComponent) this.firstProvider.provide(), (ManagerConfig) this.secondProvider.provide(), (TaskExecutor) this.thirdProvider.provide());
            default:
                // Uses the second provider when no component is found for the context, else the third.
                LazyValue firstLazy = LazyValues.of(this.secondProvider);
                LazyValue secondLazy = LazyValues.of(this.thirdProvider);
                // Both providers are wrapped lazily, so only the chosen one is asked for a value.
                // For example, when ContextLookup.find returns null for the context, only
                // secondProvider's provide runs.
                ProvidedComponent component = (ProvidedComponent) (ContextLookup.find((Context) ((ContextSource) this.firstProvider).getContext()) == null ? firstLazy.provide() : secondLazy.provide());
                // A null from the chosen provider becomes a NullPointerException rather than a
                // null result.
                if (component == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return component;
        }
    }
}
