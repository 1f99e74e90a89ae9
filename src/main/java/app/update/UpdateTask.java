/*
 * Posted to the service connection to run one remote call. Mode 0 requests update info and mode 1
 * asks the service to complete the update; the constructor used fixes the mode. execute calls the
 * service held by the manager's connection. A RemoteException fails the completion source with a
 * wrapping RuntimeException; otherwise the callback completes it later.
 */
package app.update;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import core.RemoteTask;
import core.UpdateService;

public final class UpdateTask extends RemoteTask {

  public final AppUpdateServiceManager manager;
  public final String packageName;
  public final TaskCompletionSource completionSource;
  public final int mode;

  /**
   * Passing the package name third selects mode 0, the request-info call.
   */
  public UpdateTask(AppUpdateServiceManager manager, TaskCompletionSource taskSource, String packageName, TaskCompletionSource completionSource) {
    super(taskSource);
    this.mode = 0;
    this.manager = manager;
    this.packageName = packageName;
    this.completionSource = completionSource;
  }

  /**
   * Passing the completion source third selects mode 1, the complete-update call.
   */
  public UpdateTask(AppUpdateServiceManager manager, TaskCompletionSource taskSource, TaskCompletionSource completionSource, String packageName) {
    super(taskSource);
    this.mode = 1;
    this.manager = manager;
    this.completionSource = completionSource;
    this.packageName = packageName;
  }

  @Override
  public final void execute() {
    switch (this.mode) {
      case 0:
        // The manager's own packageName is the call's first argument, while this task's
        // packageName goes into the request bundle and the callback.
        try {
          ((UpdateService) this.manager.connection.service).requestUpdateInfo(this.manager.packageName, AppUpdateServiceManager.requestInfoBundle(this.manager, this.packageName), new RequestInfoCallback(this.manager, this.completionSource, this.packageName));
          return;
        } catch (RemoteException e) {
          AppUpdateServiceManager.logger.error(e, "requestUpdateInfo(%s)", new Object[]{this.packageName});
          this.completionSource.setException(new RuntimeException(e));
          return;
        }
      default:
        try {
          ((UpdateService) this.manager.connection.service).completeUpdate(this.manager.packageName, AppUpdateServiceManager.completeUpdateBundle(), new CompleteUpdateCallback(this.manager, this.completionSource));
          return;
        } catch (RemoteException e) {
          AppUpdateServiceManager.logger.error(e, "completeUpdate(%s)", new Object[]{this.packageName});
          this.completionSource.setException(new RuntimeException(e));
          return;
        }
    }
  }
}
