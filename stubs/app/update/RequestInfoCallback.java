package app.update;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import logging.TagLogger;

/**
 * Stand-in for Play Core's private callback of the update-info request: the service's reply becomes
 * an {@link AppUpdateInfo}, or an InstallException when it carries an error code.
 */
public final class RequestInfoCallback extends UpdateCallback {
    public final String packageName;

    public RequestInfoCallback(AppUpdateServiceManager manager, TaskCompletionSource completionSource, String packageName) {
        super(manager, new TagLogger("OnRequestInstallCallback"), completionSource);
        this.packageName = packageName;
    }

    @Override
    public void onRequestInfo(Bundle bundle) {
        super.onRequestInfo(bundle);
        int errorCode = bundle.getInt("error.code", 0);
        if (errorCode != 0) {
            completionSource.setException(new InstallException(errorCode));
            return;
        }
        completionSource.setResult(new AppUpdateInfo(packageName, bundle.getInt("version.code"),
                bundle.getInt("update.availability"), bundle.getInt("update.priority"),
                bundle.getInt("install.status"), (int) bundle.getLong("total.bytes.to.download"),
                bundle.getLong("version.code"), bundle.getLong("installed.version.code"),
                bundle.getLong("stale.days.threshold"), bundle.getLong("client.version.staleness"),
                (PendingIntent) bundle.getParcelable("nonblocking.intent"), (PendingIntent) bundle.getParcelable("blocking.intent"),
                (PendingIntent) bundle.getParcelable("nonblocking.destructive.intent"), (PendingIntent) bundle.getParcelable("blocking.destructive.intent")));
    }
}
