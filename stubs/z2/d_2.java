package z2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Carbon's list adapter base (R8 name z2.d_2; com.github.ZieIony:Carbon, not served):
 * an adapter whose rows report clicks, with their item, to one item-click listener.
 */
public abstract class d_2<VH extends RecyclerView.ViewHolder, I> extends RecyclerView.Adapter<VH> {
    public carbon.widget.RecyclerView.b_2 itemClickListener;

    public abstract I getItem(int position);

    /** A click on the row view at position: the listener, if any, gets the view, the item and the position. */
    public void n(View view, int position) {
        if (itemClickListener != null && position >= 0) {
            itemClickListener.a(view, getItem(position), position);
        }
    }
}
