package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.listeners.DropDownDismissListener;

/**
 * Stand-in for Carbon's DropDown (com.github.ZieIony:Carbon, not served): a TextView that opens a
 * popup list of items on a click and shows the item picked. Carries the members (R8 names) that
 * Carbon's lambdas in app.listeners call: the open flag T0 and the row adapters and holders.
 */
public class DropDown extends TextView {
    /** True while the popup list is open; DropDownDismissListener clears it when the popup closes. */
    public boolean T0;
    public final d_2<Object> adapter = new d_2<>();
    public final PopupWindow popup;

    public DropDown(Context context) {
        this(context, null);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new DropDownDismissListener(this));
        adapter.itemClickListener = (view, item, position) -> {
            setText(String.valueOf(item));
            popup.dismiss();
        };
    }

    @Override
    public boolean performClick() {
        super.performClick();
        T0 = true;
        popup.showAsDropDown(this);
        return true;
    }

    /** The popup's rows: one text row (an e_2) per item; a tap on a row reports it through n(). */
    public static class d_2<I> extends z2.d_2<e_2, I> {
        public final List<I> items = new ArrayList<>();

        @Override
        public I getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public e_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            e_2 holder = new e_2(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(view -> n(view, holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(e_2 holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(getItem(position)));
        }
    }

    /** The second row adapter kind: the same text rows, held as l_2. */
    public static class c_2<I> extends d_2<I> {
        @Override
        public e_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            l_2 holder = new l_2(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(view -> n(view, holder.getAdapterPosition()));
            return holder;
        }
    }

    /** A row of d_2. */
    public static class e_2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public e_2(View itemView) {
            super(itemView);
        }
    }

    /** A row of c_2. */
    public static class l_2 extends e_2 {
        public l_2(View itemView) {
            super(itemView);
        }
    }
}
