package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

/**
 * The premium dialog cancelled (back or outside): as its close button does, it is no longer showing,
 * and the player screens may turn again.
 */
public final class PrDialogCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public PrDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PrDialog.isShowing = false;
        String name = activity.getClass().getSimpleName();
        if (name.equals("PlayerActivity") || name.equals("RecordingPlayerActivity")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
