package app.recording.controls;

import androidx.lifecycle.p0_2;

import app.channels.ui.BaseActivity;

public abstract class HiltPlayerActivity extends BaseActivity implements oh.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Registered in the constructor so the binding is in place before any later step that reads
     * injected fields.
     */
    public HiltPlayerActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    /** Returns the generated component for the Hilt-managed Activity. */
    @Override
    public final Object g() {
        // Double-checked creation: the volatile field and the lock let only one component manager
        // be created, even across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.g();
    }

    /** Returns the activity's default ViewModel Factory. */
    @Override
    public p0_2.b_2 getDefaultViewModelProviderFactory() {
        return mh.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
