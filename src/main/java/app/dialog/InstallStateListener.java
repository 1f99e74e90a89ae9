package app.dialog;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import intrinsics.Checks;

import java.util.Objects;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    @Override
    public void onStateUpdate(InstallState var1) {
        InstallState state = (InstallState) var1;

        Checks.checkNotNullParameter(state, "state");

        if (state.installStatus() == 11) {
            this.manager.appUpdateManager.completeUpdate2();
        } else if (state.installStatus() == 4) {

            this.manager.appUpdateManager.unregisterListener(this);
        } else {
            InAppUpdateManager appUpdateManager = this.manager;

            String stringPlus = Checks.stringPlus("InstallStateUpdatedListener: state: ", state.installStatus());
            Objects.requireNonNull(appUpdateManager);
            Log.d("InAppUpdate", stringPlus);
        }
    }

    public InstallStateListener(InAppUpdateManager manager) {
        this.manager = manager;
    }
}
