/*
 * Implements the update manager by passing service requests to an AppUpdateServiceManager and
 * listener bookkeeping to an InstallStateRegistry, using the context only for its package name.
 * getAppUpdateInfo and completeUpdate each check that the service manager has a connection, then
 * post an UpdateTask tied to a fresh TaskCompletionSource and return that source's task, which a
 * service callback completes later. startUpdateFlow uses only the given AppUpdateInfo and activity
 * and does not touch the service. Listener changes lock this object and then the registry.
 */
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateManagerImpl implements AppUpdateManager {
    public final Context context;
    public final InstallStateRegistry listenerRegistry;
    public final AppUpdateServiceManager manager;

    public AppUpdateManagerImpl(AppUpdateServiceManager appUpdateServiceManager, InstallStateRegistry installStateListenerRegistry, Context context) {
        // The main-looper handler is created but not kept.
        new Handler(Looper.getMainLooper());
        this.manager = appUpdateServiceManager;
        this.listenerRegistry = installStateListenerRegistry;
        this.context = context;
    }

    /**
     * Takes this manager's lock and then the registry's, so the list removal and the registration
     * refresh happen under one hold of the registry's lock.
     */
    @Override
    public final synchronized void unregisterListener(InstallStateUpdatedListener installStateUpdatedListener) {
        InstallStateRegistry installStateRegistry = this.listenerRegistry;
        synchronized (installStateRegistry) {
            installStateRegistry.logger.info("unregisterListener");
            installStateRegistry.listeners.remove(installStateUpdatedListener);
            // Runs after each change to the list so the registry can act on its new contents.
            installStateRegistry.updateRegistration();
        }
    }

    @Override
    public final boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        AppUpdateOptions create = AppUpdateOptions.create(appUpdateType);
        PendingIntent intent = appUpdateInfo.getPendingIntent(create);
        // A flow starts only when this update type has an intent and no flow was started from this
        // info object before. The flag is set before sending, so it stays true even if sending
        // throws.
        boolean pendingIntent = intent != null && !appUpdateInfo.updateStarted;
        if (pendingIntent) {
            appUpdateInfo.updateStarted = true;
            // getPendingIntent is evaluated again with the same options; the fields it reads are
            // final, so it returns the intent checked above. The extra intent, flags and options
            // arguments are null or zero.
            activity.startIntentSenderForResult(appUpdateInfo.getPendingIntent(create).getIntentSender(), requestCode, null, 0, 0, 0, null);
        }
        return pendingIntent;
    }

    @Override
    public final Task<Void> completeUpdate() {
        AppUpdateServiceManager appUpdateServiceManager = this.manager;
        String packageName = this.context.getPackageName();
        // Without a connection nothing is posted and the caller gets the manager's unavailable
        // result instead.
        if (appUpdateServiceManager.connection == null) {
            return AppUpdateServiceManager.unavailableResult();
        }
        AppUpdateServiceManager.logger.info("completeUpdate(%s)", new Object[]{packageName});
        // The same source goes to RemoteTask and to the callback, so the task returned below
        // resolves when the callback completes it.
        TaskCompletionSource source = new TaskCompletionSource();
        // The argument order (source before package name) selects UpdateTask's complete-update
        // constructor. getAppUpdateInfo uses the other order.
        appUpdateServiceManager.connection.post(new UpdateTask(appUpdateServiceManager, source, source, packageName), source);
        return source.getTask();
    }

    @Override
    public final Task<AppUpdateInfo> getAppUpdateInfo() {
        AppUpdateServiceManager appUpdateServiceManager = this.manager;
        String packageName = this.context.getPackageName();
        if (appUpdateServiceManager.connection == null) {
            return AppUpdateServiceManager.unavailableResult();
        }
        AppUpdateServiceManager.logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
        TaskCompletionSource source = new TaskCompletionSource();
        // Putting the package name before the source selects UpdateTask's request-info
        // constructor, mode 0.
        appUpdateServiceManager.connection.post(new UpdateTask(appUpdateServiceManager, source, packageName, source), source);
        return source.getTask();
    }

    /**
     * Mirrors unregisterListener: the add and the registration refresh happen under the same pair
     * of locks.
     */
    @Override
    public final synchronized void registerListener(InstallStateUpdatedListener installStateUpdatedListener) {
        InstallStateRegistry installStateRegistry = this.listenerRegistry;
        synchronized (installStateRegistry) {
            installStateRegistry.logger.info("registerListener");
            installStateRegistry.listeners.add(installStateUpdatedListener);
            installStateRegistry.updateRegistration();
        }
    }
}
