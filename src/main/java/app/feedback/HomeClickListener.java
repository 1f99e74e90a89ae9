/*
 * Routes clicks on the home screen, with one listener class serving several views and the action
 * chosen by the kind given at construction. Kind 0 opens the purchase dialog with the activity's
 * helper and lifecycle scope. Kinds 1 to 3 move the view pager to pages 0 to 2, and any other kind
 * moves it to page 3.
 */
package app.feedback;

import android.view.View;


import app.dialog.PrDialog;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed per listener, so each view gets its own instance.
     */
    public final int kind;
    public final NewHomeActivity activity;

    public HomeClickListener(NewHomeActivity newHomeActivity, int kind) {
        this.kind = kind;
        this.activity = newHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NewHomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The lifecycle scope ties the dialog's coroutine work to this activity.
                PrDialog.showPrDialog(activity, activity.getPrHelper(), LifecycleOwnerKt.getLifecycleScope(activity));
                return;
            }
            case 1: {
                NewHomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().mainContent.viewPager.setCurrentItem(0);
                return;
            }
            case 2: {
                NewHomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().mainContent.viewPager.setCurrentItem(1);
                return;
            }
            case 3: {
                NewHomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().mainContent.viewPager.setCurrentItem(2);
                return;
            }
            // Catches every kind above 3 and every negative kind; for example, kind 4 or -1 both
            // select page 3.
            default: {
                NewHomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().mainContent.viewPager.setCurrentItem(3);
                return;
            }
        }
    }
}
