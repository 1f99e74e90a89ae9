/*
 * Dispatches taps on the recording player's buttons to RecordingPlayerActivity, with the behaviour
 * chosen by the action code given at construction. One class serves many buttons. The codes toggle
 * or show the normal and fullscreen control sets, go back, enter picture-in-picture, switch
 * between fullscreen and portrait layout, open the PrDialog, play or pause, and seek 15 seconds
 * forward or back. Branches that need the player throw Kotlin's uninitialized-property exception
 * when the activity's player field is unset.
 */
package app.recording.controls;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

import com.google.android.exoplayer2.ExoPlayer;
import androidx.lifecycle.LifecycleOwnerKt;

import app.dialog.PrDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final RecordingPlayerActivity activity;
    /**
     * Fixed per listener instance. The values 0 to 15 have their own cases, and any other value,
     * negative ones included, falls to the rewind branch.
     */
    public final int action;

    public PlayerControlClickListener(RecordingPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Codes 0 and 1 behave the same, as do 2 and 3 and also 5 and 6. Each pair lets two
            // different buttons share one behaviour.
            case 0: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.toggleFullscreenControls();
                return;
            }
            case 1: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.toggleFullscreenControls();
                return;
            }
            case 2: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.toggleNormalControls();
                return;
            }
            case 3: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.toggleNormalControls();
                return;
            }
            case 4: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.onBackPressed();
                return;
            }
            case 5: {
                Activity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.enterPictureInPictureMode();
                return;
            }
            case 6: {
                Activity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.enterPictureInPictureMode();
                return;
            }
            case 7: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Only enters fullscreen when not already fullscreen. A tap while fullscreen does
                // nothing.
                if (!playerActivity.isFullscreen) {
                    playerActivity.enterFullscreen();
                    return;
                }
                return;
            }
            case 8: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // The reverse of code 7: it switches to the portrait layout only while fullscreen.
                if (playerActivity.isFullscreen) {
                    playerActivity.showPortraitLayout();
                    return;
                }
                return;
            }
            case 9: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Every pending callback and message on the fullscreen handler is dropped first,
                // so nothing queued there runs while the dialog is open. A null handler is
                // skipped.
                Handler handler = playerActivity.fullscreenHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // The dialog is tied to the activity's lifecycle scope, and playback is then
                // paused. If the player is unset, the dialog is already showing when the exception
                // is thrown.
                PrDialog.showPrDialog(playerActivity, playerActivity.getPrHelper(), LifecycleOwnerKt.getLifecycleScope(playerActivity));
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }
            // Same as code 9, so two buttons can open the dialog.
            case 10: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                Handler handler = playerActivity.fullscreenHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                PrDialog.showPrDialog(playerActivity, playerActivity.getPrHelper(), LifecycleOwnerKt.getLifecycleScope(playerActivity));
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }
            case 11: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                ExoPlayer player = playerActivity.player;
                // Codes 11–14 differ in the argument to setPlayWhenReady and in the controls shown
                // afterwards: 11 and 13 show normal controls, 12 and 14 fullscreen ones.
                if (player != null) {
                    player.setPlayWhenReady(true);
                    playerActivity.showNormalControls();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            case 12: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.setPlayWhenReady(true);
                    playerActivity.showFullscreenControls();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            case 13: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playerActivity.showNormalControls();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            case 14: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    playerActivity.showFullscreenControls();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            case 15: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Moves 15,000 ms forward only once playbackStarted is set and the position is below
                // the duration. The target is not clamped: with the position at 50,000 and the
                // duration at 60,000 it becomes 65,000.
                if (playerActivity.playbackStarted) {
                    ExoPlayer player = playerActivity.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    } else if (player.getCurrentPosition() < player.getDuration()) {
                        player.seekTo(player.getCurrentPosition() + 15000);
                        // The flag is set only when a forward seek was actually issued.
                        playerActivity.seekPending = true;
                        return;
                    }
                }
                return;
            }
            default: {
                RecordingPlayerActivity playerActivity = this.activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Rewinds 15,000 ms whenever playback has started and the position is above zero.
                // The target is not clamped here: from 10,000 the requested position is -5,000.
                if (playerActivity.playbackStarted) {
                    ExoPlayer player = playerActivity.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    } else if (player.getCurrentPosition() > 0) {
                        player.seekTo(player.getCurrentPosition() - 15000);
                        // Set only when a rewind was actually issued.
                        playerActivity.pausePending = true;
                        return;
                    }
                }
            }
        }
    }
}
