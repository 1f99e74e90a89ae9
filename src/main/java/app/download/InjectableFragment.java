/*
 * Base dialog fragment that performs Hilt injection itself. It lazily creates a
 * FragmentComponentManager, and routes getContext and layout inflation through a context wrapper
 * bound to this fragment. Each onAttach runs initContext and then injectIfNeeded, so the wrapper
 * exists before fields are injected, and injection happens only once.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.update.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile plus the double check in generatedComponent ensures only one manager is created
     * even when several threads ask at once.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the cached
     * wrapper after the fragment has lost its host context.
     */
    public boolean contextReady;
    public ContextWrapper baseContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (this.baseContext == null) {
            // Built once from the host context; later calls keep the first wrapper.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach the parent context is null, so this returns null unless the fix is
        // disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A first attach has no wrapper yet and passes; a later attach must come from the activity
        // the wrapper was built on, or checkStateFormatted fails.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkStateFormatted(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    public void injectIfNeeded() {
        // AndroidX's onAttach(Context) also calls onAttach(Activity), so this runs twice per
        // attach; the flag makes the second call a no-op.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject((UrlInputFragment)this);
        }
    }

}
