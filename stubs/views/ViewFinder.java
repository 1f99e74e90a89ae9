package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: the code's name for the view-binding lookup (androidx.viewbinding.ViewBindings); each member hands on to it. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
