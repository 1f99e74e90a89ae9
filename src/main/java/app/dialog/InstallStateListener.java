package app.dialog;

import android.util.Log;

import com.google.android.play.core.install.InstallState;

import install.InstallStateUpdatedListener;
import intrinsics.Checks;

import java.util.Objects;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    @Override
    public void onStateUpdate(Object var1) {
        InstallState state = (InstallState) var1;

        Checks.checkNotNullParameter(state, "state");

        if (state.c() == 11) {
            this.manager.appUpdateManager.completeUpdate();
        } else if (state.c() == 4) {

            this.manager.appUpdateManager.unregisterListener(this);
        } else {
            InAppUpdateManager appUpdateManager = this.manager;

            String stringPlus = Checks.stringPlus("InstallStateUpdatedListener: state: ", state.c());
            Objects.requireNonNull(appUpdateManager);
            Log.d("InAppUpdate", stringPlus);
        }
    }

    public InstallStateListener(InAppUpdateManager manager) {
        this.manager = manager;
    }
}
