package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import app.listeners.FabClickListener;

/**
 * Stand-in for Carbon's FloatingActionButton (com.github.ZieIony:Carbon, not served): a plain
 * Android ImageButton whose click (app.listeners.FabClickListener) opens its menu h0 (R8 name).
 */
public class FloatingActionButton extends ImageButton {
    /** The button's menu, opened under it by a click. */
    public final b_2 h0;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        h0 = new b_2(this);
        setOnClickListener(new FabClickListener(this, 0));
    }
}
