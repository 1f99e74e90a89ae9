/*
 * Static holders for the shared drawer and the last drawer item clicked.
 */
package app.player;

import android.annotation.SuppressLint;

public final class GlobalDrawerState {

    @SuppressLint("StaticFieldLeak")
    public static com.mikepenz.materialdrawer.Drawer drawer;
    public static com.mikepenz.materialdrawer.model.interfaces.IDrawerItem<?> selectedItem;
}
