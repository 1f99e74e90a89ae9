/*
 * Hilt base for the player activity. Its constructor registers an ActivityInjectListener, so
 * injection runs when the context becomes available. generatedComponent builds the
 * ActivityComponentManager lazily, and the ViewModel factory is routed through Hilt's activity
 * factory.
 */
package app.recording.controls;

import androidx.lifecycle.ViewModelProvider;

import app.channels.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltPlayerActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltPlayerActivity() {
        // Registered in the constructor so that it is in place before the framework delivers the
        // context-available callback.
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    /** Returns the generated component for the Hilt-managed Activity. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager created on one thread visible
        // to others, and the lock ensures only one manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Returns the activity's default ViewModel Factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
