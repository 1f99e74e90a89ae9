package app.player;

import android.annotation.SuppressLint;

/**
 * Static fields outlive any activity, so values stay until overwritten.
 */
public final class GlobalDrawerState {

    @SuppressLint("StaticFieldLeak")
    public static rg.a_2 drawer;
    public static vg.a_2<?> selectedItem;
}
