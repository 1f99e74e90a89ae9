package app.feedback;

import androidx.lifecycle.ViewModelProvider;

import app.channels.ui.BaseActivityBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the home Activity. Its listener casts this to NewHomeActivity, so only that class may
 * extend it.
 */
public abstract class HomeActivityBase extends BaseActivityBinding
    implements GeneratedComponentManager<Object> {
  // Manager of the generated component that injects this Activity; created on first use.
  public volatile ActivityComponentManager componentManager;

  // Lock used to guard the creation of the componentManager
  public final Object componentLock = new Object();

  // Flag indicating this Activity has been injected, guards against double-injection.
  public boolean injected = false;

  public HomeActivityBase() {
    super();
    // Registered in the constructor so injection is set up before the context becomes available.
    this.addOnContextAvailableListener(new HomeInjectListener(this));
  }


  /**
   * Returns the generated component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager, and
    // the lock makes sure only one is ever created.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so component-provided ViewModels can be built, with the superclass
    // factory for the rest.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }




}
