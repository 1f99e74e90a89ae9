/*
 * Hilt base for a list fragment. It lazily builds the fragment's generated component and wraps
 * both the context and the layout inflater with Hilt's fragment context wrapper. It performs
 * member injection on attach. Either onAttach overload prepares the wrapper first and then
 * injects, and the injected flag keeps a second attach from injecting again. getContext hands out
 * the wrapper instead of the host context.
 */
package app.recording.controls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


import app.channels.ui.BaseListFragment;

// Using injection in fragment for abstract fragment
public abstract class HiltPlayerFragment extends BaseListFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    /** Returns the generated component, creating the component manager on first use. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent callers share a single
        // FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Wrap the inflater so that views inflated for this fragment get the fragment's context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Creates the context wrapper returned from {@link #getContext()} on first use.
     */
    public final void prepareContext() {
        // Built only once. Later calls keep the first wrapper, even after the fragment is
        // detached.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), /* fragment= */ this);
            // This flag decides whether getContext may still return the stored wrapper once the
            // host context is gone.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment has no host context, unless the flag from prepareContext
        // allows the stored wrapper through.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        prepareContext();
        return contextWrapper;
    }

    /** Returns the fragment's default ViewModel Factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the activity the fragment is attached to.
        ContextWrapper wrapper = contextWrapper;
        // Reattaching to a different activity fails this check with IllegalStateException, because
        // the existing wrapper is tied to the first activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        prepareContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prepareContext();
        inject();
    }

    /**
     * The cast means injection throws ClassCastException unless the concrete fragment is a
     * RecordingsFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;

            ((EventHandler) generatedComponent())
                    .handle((RecordingsFragment) this);
        }
    }
}
