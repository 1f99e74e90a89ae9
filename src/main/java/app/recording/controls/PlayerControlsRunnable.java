/*
 * Deferred UI work for RecordingPlayerActivity, packaged as a Runnable whose task is picked by the
 * action code given at construction.
 */
package app.recording.controls;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

import iptv.live.m3u8.player.tvonline.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Task selected by action: 0 and 1 set the requested orientation to the sensor's, 2 hides the
 * normal controls and toolbar, and any other code hides the fullscreen ones.
 */
public final class PlayerControlsRunnable implements Runnable {
    public final RecordingPlayerActivity activity;
    public final int action;

    public PlayerControlsRunnable(RecordingPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Activity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // SCREEN_ORIENTATION_SENSOR lets the device's orientation sensor decide the
                // rotation, so the layout follows how the device is held.
                playerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return;
            }
            case 1: {
                Activity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return;
            }
            case 2: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // findCachedViewById must find the view or checkNotNull throws
                // NullPointerException. The casts also require the layout to declare these views
                // as a CardView and a ConstraintLayout, or a ClassCastException follows.
                View controls = playerActivity.findCachedViewById(R.id.containerPlayerControl);
                Intrinsics.checkNotNull(controls);
                ((CardView) controls).setVisibility(View.GONE);
                View toolbar = playerActivity.findCachedViewById(R.id.playerToolbar);
                Intrinsics.checkNotNull(toolbar);
                ((ConstraintLayout) toolbar).setVisibility(View.GONE);
                return;
            }
            default: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Both fullscreen views are cast to CardView, so the fullscreen toolbar must be a
                // CardView, unlike the normal toolbar, which is a ConstraintLayout.
                View controls = playerActivity.findCachedViewById(R.id.containerPlayerControlFull);
                Intrinsics.checkNotNull(controls);
                ((CardView) controls).setVisibility(View.GONE);
                View toolbar = playerActivity.findCachedViewById(R.id.playerFullscreenToolbar);
                Intrinsics.checkNotNull(toolbar);
                ((CardView) toolbar).setVisibility(View.GONE);
            }
        }
    }
}
