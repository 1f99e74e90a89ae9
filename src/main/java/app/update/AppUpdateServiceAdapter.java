/*
 * Converts a binder into an UpdateService. A null binder maps to null, an implementation in the
 * same process is returned directly, and any other binder is wrapped in an UpdateServiceProxy.
 */
package app.update;

import android.os.IBinder;
import android.os.IInterface;

import core.BinderAdapter;
import core.UpdateService;
import core.UpdateServiceProxy;

/**
 * Turns a binder into the update service interface.
 */

public final class AppUpdateServiceAdapter implements BinderAdapter {

  /**
   * Singleton object.
   */
  public static final AppUpdateServiceAdapter INSTANCE = new AppUpdateServiceAdapter();

  @Override
  public final Object asInterface(IBinder binder) {
    UpdateService service;
    if (binder == null) {
      service = null;
    } else {
      // queryLocalInterface returns an object only when one was registered in this process under
      // this descriptor; otherwise calls go through the proxy.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
      service = localInterface instanceof UpdateService ? (UpdateService) localInterface : new UpdateServiceProxy(binder);
    }
    return service;
  }
}
