/*
 * Builds a new object from a single delegate provider on each call to provide: switchId 0 gives an
 * InstallStateRegistry, 1 a ContextClient and any other value a ComponentWatcher.
 */
package app.update;

import android.content.Context;

import core.ValueProvider;
import delivery.ComponentWatcher;
import delivery.ContextClient;
import delivery.ContextSource;
import delivery.SharedComponent;

public final class ProviderSwitch implements ValueProvider {
    public final ValueProvider delegate;
    public final int switchId;

    public ProviderSwitch(ValueProvider delegate, int switchId) {
        this.switchId = switchId;
        this.delegate = delegate;
    }

    @Override
    public final Object provide() {
        switch (this.switchId) {
            case 0:
                // Cases 0 and 1 cast the delegate itself to a type that holds a context and never
                // call its provide.
                return new InstallStateRegistry((Context) ((ContextProvider) this.delegate).getContext());
            case 1:
                return new ContextClient((Context) ((ContextSource) this.delegate).getContext());
            default:
                return new ComponentWatcher((SharedComponent) this.delegate.provide());
        }
    }
}
