/*
 * Gives the player activity a Hilt component that is built lazily and only once, and requests
 * injection through PlayerInjector as soon as a context is available. generatedComponent uses
 * double-checked locking on lock, so concurrent callers share one ActivityComponentManager. The
 * default ViewModel factory is wrapped by Hilt's activity factory around the superclass factory.
 */
package app.player;

import androidx.lifecycle.ViewModelProvider;

import app.channels.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BasePlayerActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent() never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set by PlayerInjector before it injects, so injection runs at most once per activity
     * instance even if the context listener fires again.
     */
    public boolean injected = false;

    public BasePlayerActivity() {
        addOnContextAvailableListener(new PlayerInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}
