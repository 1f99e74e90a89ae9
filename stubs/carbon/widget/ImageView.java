package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for Carbon's ImageView (com.github.ZieIony:Carbon, not served): a plain Android ImageView
 * with the members that Carbon's tint animation listeners (app.listeners.ImageAnimListener) call.
 */
public class ImageView extends android.widget.ImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the image tint list's colour for the current state to the image. */
    public void j() {
        Button.tint(this, getDrawable(), getImageTintList());
    }

    /** Applies the background tint list's colour for the current state to the background. */
    public void h() {
        Button.tint(this, getBackground(), getBackgroundTintList());
    }
}
