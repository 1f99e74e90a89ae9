package app.update;

import android.content.Context;

/**
 * Stand-in for Play Core's AppUpdateManagerFactory (its component wiring is private), building the
 * app's copy of the update manager.
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context appContext = applicationContext != null ? applicationContext : context;
        return new AppUpdateManagerImpl(new AppUpdateServiceManager(appContext), new InstallStateRegistry(appContext), appContext);
    }
}
