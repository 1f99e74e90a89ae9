package app.player;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.model.Channel;

public final class DrawerItemClickListener implements rg.a_2.a_3 {

    public DrawerItemClickListener(Function1<? super Channel, Unit> clickCallback) {
        this.clickCallback = (Function1<Channel, Unit>) clickCallback;
    }

    @Override
    public boolean b(View v, int i, vg.a_2<?> drawerItem) {
        // Every click is stored in GlobalDrawerState first. Only items tagged with a Channel reach
        // the callback; others are recorded and otherwise ignored.
        Intrinsics.checkNotNullParameter(drawerItem, "drawerItem");

        GlobalDrawerState.selectedItem = drawerItem;

        Object tag = drawerItem.U();

        if (tag instanceof Channel) {
            this.clickCallback.invoke((Channel) tag);
        }
        return false;
    }

    public final Function1<Channel, Unit> clickCallback;
}
