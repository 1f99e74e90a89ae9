/*
 * Wraps one delegate provider and, by switchId, returns the delegate's AppUpdateManagerImpl, a
 * LazyComponentHolder, a ComponentMonitor or a ContextStorage. Only case 1 defers the delegate's
 * provide; every other case calls it at once on each call.
 */
package app.update;

import android.content.Context;

import core.LazyValues;
import core.ValueProvider;
import delivery.ComponentMonitor;
import delivery.LazyComponentHolder;
import delivery.SharedComponent;
import storage.ContextStorage;

public final class SingletonProviderSwitch implements ValueProvider {
    public final ValueProvider delegate;
    public final int switchId;

    public SingletonProviderSwitch(ValueProvider delegate, int switchId) {
        this.switchId = switchId;
        this.delegate = delegate;
    }

    @Override
    public final Object provide() {
        switch (this.switchId) {
            case 0:
                AppUpdateManagerImpl appUpdateManagerImpl = (AppUpdateManagerImpl) this.delegate.provide();
                // A null from the delegate becomes a NullPointerException instead of being
                // returned.
                if (appUpdateManagerImpl == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return appUpdateManagerImpl;
            case 1:
                return new LazyComponentHolder(LazyValues.of(this.delegate));
            case 2:
                return new ComponentMonitor((SharedComponent) this.delegate.provide());
            default:
                return new ContextStorage((Context) this.delegate.provide());
        }
    }
}
