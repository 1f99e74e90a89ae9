package app.dialog;

import android.content.Context;

import app.update.AppUpdateManager;
import app.update.AppUpdateManagerFactory;
import app.update.AppUpdateModule;

import common.LazyProvider;
import component.UpdateComponent;
import install.InstallStateUpdatedListener;
import intrinsics.Checks;
import modules.ModuleHolder;

public final class InAppUpdateManager {
    public InstallStateUpdatedListener installStateListener;
    public final AppUpdateManager appUpdateManager;


    public InAppUpdateManager(Context context) {
        try {
            UpdateComponent component;
            // The shared update component is created once and reused
            synchronized (AppUpdateManagerFactory.class) {
                if (AppUpdateManagerFactory.component == null) {
                    ModuleHolder holder = new ModuleHolder(12);
                    Context applicationContext = context.getApplicationContext();
                    AppUpdateModule module = new AppUpdateModule(applicationContext != null ? applicationContext : context, 0);
                    holder.module = module;
                    AppUpdateManagerFactory.component = new UpdateComponent<>(module);
                }
                component = AppUpdateManagerFactory.component;
            }
            AppUpdateManager updateManager = (AppUpdateManager) ((LazyProvider) component.managerProvider).get();
            Checks.checkNotNullExpressionValue(updateManager, "create(context)");
            this.appUpdateManager = updateManager;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
