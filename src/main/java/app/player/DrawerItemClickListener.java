/*
 * Forwards drawer clicks. Each click is stored in GlobalDrawerState.selectedItem, and if the
 * item's tag is a Channel, that channel goes to the given callback. Items with any other tag are
 * only recorded. Returning false reports the click as not consumed, so the drawer's own handling
 * continues.
 */
package app.player;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.model.Channel;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

    public DrawerItemClickListener(Function1<? super Channel, Unit> clickCallback) {
        this.clickCallback = (Function1<Channel, Unit>) clickCallback;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem<?> drawerItem) {
        Intrinsics.checkNotNullParameter(drawerItem, "drawerItem");

        GlobalDrawerState.selectedItem = drawerItem;

        Object tag = drawerItem.getTag();

        if (tag instanceof Channel) {
            this.clickCallback.invoke((Channel) tag);
        }
        return false;
    }

    public final Function1<Channel, Unit> clickCallback;
}
