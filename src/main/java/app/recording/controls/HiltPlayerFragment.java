package app.recording.controls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.channels.ui.BaseListFragment;

// Using injection in fragment for abstract fragment
public abstract class HiltPlayerFragment extends BaseListFragment implements oh.b_2 {
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    /** Returns the generated component, creating the component manager on first use. */
    @Override
    public final Object g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    // Wrap the inflater so that views inflated for this fragment get the fragment's context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Creates the context wrapper returned from {@link #getContext()} on first use.
     */
    public final void prepareContext() {
        // Built only once, so later attaches keep the first wrapper; onAttach(Activity) relies on
        // this to detect a different activity.
        if (contextWrapper == null) {
            contextWrapper =
                    new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(
                            super.getContext(), /* fragment= */ this);
            contextInjected = kh.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and contextInjected false, returns null instead of wrapping a null
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        prepareContext();
        return contextWrapper;
    }

    /** Returns the fragment's default ViewModel Factory. */
    @Override
    public p0_2.b_2 getDefaultViewModelProviderFactory() {
        return mh.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the activity the fragment is attached to.
        ContextWrapper wrapper = contextWrapper;
        // Fails when an existing wrapper resolves to another activity than the one now attaching,
        // as happens with a retained fragment.
        zc.d_2.f(
                wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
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
     * Both onAttach overloads land here; the flag makes the handler run only once per instance,
     * and the cast requires the subclass to be a RecordingsFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;

            ((EventHandler) g())
                    .handle((RecordingsFragment) this);
        }
    }
}
