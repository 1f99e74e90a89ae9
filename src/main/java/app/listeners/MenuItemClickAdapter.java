/*
 * Adapts a carbon RecyclerView item click to a menu: the position picks the item from menu.c.d,
 * which goes to the menu's click listener if one is set, and the menu is dismissed in either case.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import carbon.widget.RecyclerView;

public final class MenuItemClickAdapter implements RecyclerView.b_2 {
    public final carbon.widget.b_2 menu;

    public MenuItemClickAdapter(carbon.widget.b_2 menu) {
        this.menu = menu;
    }

    @Override
    public final void a(View view, Object item, int position) {
        MenuItem.OnMenuItemClickListener listener = menu.d;
        if (listener != null) {
            listener.onMenuItemClick(menu.c.d.get(position));
        }
        menu.dismiss();
    }
}
