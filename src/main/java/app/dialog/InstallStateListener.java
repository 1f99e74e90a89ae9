/*
 * Reacts to install-state updates of a flexible update run by InAppUpdateManager. A finished
 * download is installed at once, a completed install removes this listener from the manager, and
 * every other state is only logged.
 */
package app.dialog;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter(state, "state");

        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            this.manager.appUpdateManager.completeUpdate();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {

            // After this, no later state reaches the listener until onStart or checkForUpdate
            // registers it again.
            this.manager.appUpdateManager.unregisterListener(this);
        } else {
            String message = Intrinsics.stringPlus("InstallStateUpdatedListener: state: ", state.installStatus());
            Objects.requireNonNull(this.manager);
            Log.d("InAppUpdate", message);
        }
    }

    public InstallStateListener(InAppUpdateManager manager) {
        this.manager = manager;
    }
}
