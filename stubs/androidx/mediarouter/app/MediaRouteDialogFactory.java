// Stand-in for androidx.mediarouter's MediaRouteDialogFactory: the chooser lists the routes
// found, and no Cast device is ever found here.
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class MediaRouteDialogFactory {
    private static final MediaRouteDialogFactory DEFAULT = new MediaRouteDialogFactory();

    public static MediaRouteDialogFactory getDefault() { return DEFAULT; }

    public Dialog onCreateChooserDialog(Context context) {
        return new AlertDialog.Builder(context).setTitle("Cast to").setMessage("No devices found").create();
    }
}
