package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Carbon's RecyclerView (com.github.ZieIony:Carbon, not served): AndroidX's RecyclerView
 * with Carbon's item-click listener type (R8 name b_2) that app.listeners.MenuItemClickAdapter implements.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /** Told of a click on a row: the row's view, its item and its position. */
    public interface b_2 {
        void a(View view, Object item, int position);
    }

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
