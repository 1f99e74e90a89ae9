package dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The rating dialog cancelled (back or outside). When it was shown for leaving the screen
 * (exitAppCall), the screen closes as the back press asked.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final boolean exitAppCall;
    public final Activity activity;

    public CancelListener(boolean exitAppCall, Activity activity) {
        this.exitAppCall = exitAppCall;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitAppCall) {
            activity.finish();
        }
    }
}
