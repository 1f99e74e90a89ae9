package app.feedback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dialog.PrDialog;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;

import intrinsics.Checks;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * One click handler for the home screen's buttons.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final NewHomeActivity activity;

    public HomeClickListener(NewHomeActivity newHomeActivity, int i) {
        this.kind = i;
        this.activity = newHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 opens the dialog. Kinds 1, 2 and 3 select page kind - 1, so kind 2 shows page 1.
        // Any other kind, 4 included, selects page 3.
        switch (kind) {
            case 0: {
                NewHomeActivity activity = this.activity;
                int initialIndex = NewHomeActivity.initialIndex;
                Checks.checkNotNullParameter(activity, "this$0");
                // getPrHelper() is passed straight through; the activity's lifecycle scope ties
                // the dialog work to this Activity.
                PrDialog.showPrDialog(activity, activity.getPrHelper(), LifecycleOwnerKt.getLifecycleScope(activity));
                return;
            }
            case 1: {
                NewHomeActivity activity = this.activity;
                int initialIndex = NewHomeActivity.initialIndex;
                Checks.checkNotNullParameter(activity, "this$0");
                ((ViewPager) activity.getBinding().mainContent.viewPager).setCurrentItem(0);
                return;
            }
            case 2: {
                NewHomeActivity activity2 = this.activity;
                int initialIndex = NewHomeActivity.initialIndex;
                Checks.checkNotNullParameter(activity2, "this$0");
                ((ViewPager) activity2.getBinding().mainContent.viewPager).setCurrentItem(1);
                return;
            }
            case 3: {
                NewHomeActivity activity3 = this.activity;
                int initialIndex = NewHomeActivity.initialIndex;
                Checks.checkNotNullParameter(activity3, "this$0");
                ((ViewPager) activity3.getBinding().mainContent.viewPager).setCurrentItem(2);
                return;
            }
            default: {
                NewHomeActivity activity4 = this.activity;
                int initialIndex = NewHomeActivity.initialIndex;
                Checks.checkNotNullParameter(activity4, "this$0");
                ((ViewPager) activity4.getBinding().mainContent.viewPager).setCurrentItem(3);
                return;
            }
        }
    }
}
