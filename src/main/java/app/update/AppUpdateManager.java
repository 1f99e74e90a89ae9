package app.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Request methods report through a Task that completes later. startUpdateFlow is
 * synchronous and can throw IntentSender.SendIntentException when the intent cannot be sent.
 */
public interface AppUpdateManager {

  /** Requests update information for this app's package. */
  Task<AppUpdateInfo> getAppUpdateInfo();

  /**
   * Starts the update flow for the given update type, unless there is no intent for it or a flow
   * was already started from {@code appUpdateInfo}.
   *
   * @return true if the flow was started.
   */
  boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
      int requestCode) throws IntentSender.SendIntentException;

  /** Asks the update service to complete an update for this app's package. */
  Task<Void> completeUpdate();

  /**
   * Registers a listener.
   *
   * @param installStateUpdatedListener the listener to register.
   */
  void registerListener(InstallStateUpdatedListener installStateUpdatedListener);

  /**
   * Unregisters a previously-registered listener.
   *
   * @param installStateUpdatedListener the listener to unregister.
   */
  void unregisterListener(InstallStateUpdatedListener installStateUpdatedListener);
}
