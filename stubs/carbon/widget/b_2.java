package carbon.widget;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MenuItemClickAdapter;

/**
 * Stand-in for Carbon's popup menu (R8 name carbon.widget.b_2; com.github.ZieIony:Carbon, not
 * served): a PopupWindow under an anchor view listing menu items; a tap on an item goes through
 * app.listeners.MenuItemClickAdapter to the item-click listener d. Members keep their R8 names.
 */
public class b_2 extends PopupWindow {
    /** Told of the item tapped; may be null. */
    public MenuItem.OnMenuItemClickListener d;
    /** The menu: its items in c.d. */
    public final Items c = new Items();
    public final View anchor;

    public b_2(View anchor) {
        super(anchor.getContext());
        this.anchor = anchor;
        RecyclerView list = new RecyclerView(anchor.getContext());
        list.setLayoutManager(new LinearLayoutManager(anchor.getContext()));
        ItemsAdapter adapter = new ItemsAdapter();
        adapter.itemClickListener = new MenuItemClickAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    /** Opens the menu, with its current items, under its anchor. */
    public void b() {
        ((RecyclerView) getContentView()).getAdapter().notifyDataSetChanged();
        showAsDropDown(anchor);
    }

    /** The menu's items, in order. */
    public static final class Items {
        public final List<MenuItem> d = new ArrayList<>();
    }

    /** One row per menu item, showing its title. */
    final class ItemsAdapter extends z2.d_2<DropDown.e_2, MenuItem> {
        @Override
        public MenuItem getItem(int position) {
            return c.d.get(position);
        }

        @Override
        public int getItemCount() {
            return c.d.size();
        }

        @Override
        public DropDown.e_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            DropDown.e_2 holder = new DropDown.e_2(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(view -> n(view, holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(DropDown.e_2 holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position).getTitle());
        }
    }
}
