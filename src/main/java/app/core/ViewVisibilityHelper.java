package app.core;

import android.view.View;

/** Hides or shows a view (GONE / VISIBLE); a null view is skipped. */
public final class ViewVisibilityHelper {
    private ViewVisibilityHelper() {
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }
}
