/*
 * Wraps an AppUpdateManager to offer flexible in-app updates. checkForUpdate asks for update info
 * and, when an update is available, registers the shared InstallStateListener before starting the
 * flow. onStart and onStop tie registration to the host's lifecycle, and onStart also finishes an
 * update whose download completed while the host was stopped. The one listener instance is created
 * in the constructor and reused for every register and unregister call, which is what lets
 * unregister match it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import app.update.AppUpdateInfo;
import app.update.AppUpdateManager;
import app.update.AppUpdateManagerFactory;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateManager {
    /**
     * Request code passed with the update flow so the host activity can recognise the flow's
     * result.
     */
    public static final int UPDATE_REQUEST_CODE = 530;
    public InstallStateUpdatedListener installStateListener;
    public final AppUpdateManager appUpdateManager;


    public InAppUpdateManager(Context context) {
        try {
            AppUpdateManager updateManager = AppUpdateManagerFactory.create(context);
            Intrinsics.checkNotNullExpressionValue(updateManager, "create(context)");
            this.appUpdateManager = updateManager;
            this.installStateListener = new InstallStateListener(this);
        } catch (Throwable thrown) {
            // Rethrows whatever the factory threw, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /** Starts a flexible update when the store offers one; its progress goes to installStateListener. */
    public final void checkForUpdate(Activity activity) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                // Registered before the flow starts so that download progress states reach the
                // listener.
                appUpdateManager.registerListener(installStateListener);
                try {
                    appUpdateManager.startUpdateFlow(info, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("InAppUpdate", "checkForUpdate: the update flow did not start", e);
                }
            }
        }).addOnFailureListener(e -> Log.d("InAppUpdate", "checkForUpdate: no update: " + e.getMessage()));
    }

    /** On start: listens to install states again and completes an update downloaded meanwhile. */
    public final void onStart(Activity activity) {
        appUpdateManager.registerListener(installStateListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        });
    }

    /** On stop: stops listening to install states. */
    public final void onStop() {
        appUpdateManager.unregisterListener(installStateListener);
    }

    /**
     * The unchecked cast to an inferred type lets any Throwable be rethrown without declaring it.
     * The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
