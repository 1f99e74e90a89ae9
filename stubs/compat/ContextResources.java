package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the library internals (androidx.core's ContextCompat lock and resource helpers)
 * that the code names here; each member hands on to ContextCompat.
 */
public final class ContextResources {
    public static final Object lock = new Object();

    private ContextResources() {
    }

    public static final class Drawables {
        public static Drawable get(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class Colors {
        public static int get(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
