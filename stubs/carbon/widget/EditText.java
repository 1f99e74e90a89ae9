package carbon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Stand-in for Carbon's EditText (com.github.ZieIony:Carbon, not served): a plain Android EditText
 * with the members that Carbon's tint animation listeners (app.listeners.EditTextAnimListener) call.
 */
public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the tint list's colour for the current state to the compound drawables. */
    public void o() {
        for (Drawable drawable : getCompoundDrawables()) {
            Button.tint(this, drawable, getCompoundDrawableTintList());
        }
    }

    /** Applies the background tint list's colour for the current state to the background. */
    public void m() {
        Button.tint(this, getBackground(), getBackgroundTintList());
    }
}
