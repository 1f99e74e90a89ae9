/*
 * A Runnable that applies one deferred change to the player screen, chosen by the action code
 * given at construction. It either re-enables sensor-driven rotation or hides the inline or
 * fullscreen control views. Views are looked up through the activity's cached lookup when run()
 * executes, so the task acts on whatever layout is showing then. Because it touches views and the
 * requested orientation, it must run on the main thread.
 */
package app.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

import iptv.live.m3u8.player.tvonline.R;

import kotlin.jvm.internal.Intrinsics;

import util.OrientationLock;

public final class ControlsVisibilityTask implements Runnable {
    public final int action; // 0, 1: allow sensor orientation unless locked; 2: hide inline controls; other: hide fullscreen controls
    public final PlayerActivity activity;

    public ControlsVisibilityTask(final PlayerActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Activity activity = this.activity;
                if (!OrientationLock.locked) {
                    // Skipped while OrientationLock.locked is set, so a user's lock stays in force.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                return;
            }
            // Identical to case 0, so either code gives the same result.
            case 1: {
                Activity activity = this.activity;
                if (!OrientationLock.locked) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                return;
            }
            case 2: {
                PlayerActivity activity = this.activity;
                // checkNotNull throws if the view is missing from the current layout. Hidden with
                // View.GONE, the views also free their space.
                View controls = (CardView) activity.findCachedViewById(R.id.containerPlayerControl);
                Intrinsics.checkNotNull(controls);
                controls.setVisibility(View.GONE);
                View toolbar = (ConstraintLayout) activity.findCachedViewById(R.id.playerToolbar);
                Intrinsics.checkNotNull(toolbar);
                toolbar.setVisibility(View.GONE);
                return;
            }
            // Reached by any code other than 0, 1 or 2, for example 3 or -1. Unlike case 2, it
            // also hides btnRecordingFull. Each cast to CardView throws ClassCastException if the
            // view has another type.
            default: {
                PlayerActivity activity = this.activity;
                View controls = (CardView) activity.findCachedViewById(R.id.containerPlayerControlFull);
                Intrinsics.checkNotNull(controls);
                controls.setVisibility(View.GONE);
                View toolbar = (CardView) activity.findCachedViewById(R.id.playerFullscreenToolbar);
                Intrinsics.checkNotNull(toolbar);
                toolbar.setVisibility(View.GONE);
                View recordButton = (CardView) activity.findCachedViewById(R.id.btnRecordingFull);
                Intrinsics.checkNotNull(recordButton);
                recordButton.setVisibility(View.GONE);
                return;
            }
        }
    }
}
