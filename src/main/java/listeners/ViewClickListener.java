package listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import app.dialog.PrDialog;

/** The drawer header's offer button on the main screen: opens the premium dialog. */
public final class ViewClickListener implements View.OnClickListener {
    public final NewMainActivity activity;

    public ViewClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrDialog.showPrDialog(activity, activity.prHelper, LifecycleOwnerKt.getLifecycleScope(activity));
    }
}
