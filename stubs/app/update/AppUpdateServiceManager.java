package app.update;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;

import core.RemoteTask;
import logging.TagLogger;

/**
 * Stand-in for Play Core's private connection to the Play Store's update service. No Play Store runs
 * here, so there is no connection: each request answers that the store is not found.
 */
public final class AppUpdateServiceManager {
    public static final TagLogger logger = new TagLogger("AppUpdateService");

    public final String packageName;
    /** The bound service; stays null, as nothing can be bound here. */
    public final Connection connection;

    public AppUpdateServiceManager(Context context) {
        this.packageName = context.getPackageName();
        this.connection = null;
    }

    public static <T> Task<T> unavailableResult() {
        return Tasks.forException(new InstallException(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND));
    }

    public static Bundle requestInfoBundle(AppUpdateServiceManager manager, String packageName) {
        Bundle bundle = completeUpdateBundle();
        bundle.putString("package.name", packageName);
        return bundle;
    }

    public static Bundle completeUpdateBundle() {
        return new Bundle();
    }

    /** A service connection: runs posted calls against the bound service. */
    public static final class Connection {
        public Object service;

        public void post(RemoteTask task, TaskCompletionSource source) {
            task.run();
        }

        public void finish(TaskCompletionSource source) {
        }
    }
}
