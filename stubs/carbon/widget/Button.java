package carbon.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Carbon's Button (com.github.ZieIony:Carbon, not served): a plain Android Button with
 * the members that Carbon's tint animation listeners (app.listeners.ButtonAnimListener) call.
 */
public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the tint list's colour for the current state to the compound drawables. */
    public void l() {
        for (Drawable drawable : getCompoundDrawables()) {
            tint(this, drawable, getCompoundDrawableTintList());
        }
    }

    /** Applies the background tint list's colour for the current state to the background. */
    public void j() {
        tint(this, getBackground(), getBackgroundTintList());
    }

    /** Tints drawable with the colour that tints gives for view's current state; either may be absent. */
    static void tint(View view, Drawable drawable, ColorStateList tints) {
        if (drawable != null && tints != null) {
            drawable.mutate().setTint(tints.getColorForState(view.getDrawableState(), tints.getDefaultColor()));
        }
    }
}
