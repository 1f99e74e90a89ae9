package app.player;

import androidx.lifecycle.ViewModelProvider;

import app.channels.ui.BaseActivity;

public abstract class BasePlayerActivity extends BaseActivity implements oh.b_2 {
    /**
     * Volatile so the unlocked null check in g() never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BasePlayerActivity() {
        // Registered in the constructor so the injector is in place before any context becomes
        // available.
        addOnContextAvailableListener(new PlayerInjector(this));
    }

    @Override
    public final Object g() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }


}
