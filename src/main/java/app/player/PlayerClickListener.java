/*
 * Routes clicks on the player screen's controls to one PlayerActivity, choosing the behaviour from
 * the action code given at construction, so one listener class serves many buttons. Most codes
 * toggle or show the windowed or fullscreen controls, play or pause, seek, open the channel drawer
 * or toggle the favourite. The cast_to_tv_start and recording paths may also log an analytics
 * event, show PrDialog and pause playback. Any Throwable, including checked ones such as a
 * malformed URL, is rethrown unchanged through sneakyThrow.
 */
package app.player;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;
import com.brivetor.live.m3u8.player.ui.player.PlayerViewModel;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import app.dialog.PrDialog;

import iptv.live.m3u8.player.tvonline.R;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Holds no state beyond its two final fields, so a separate instance can be attached to each view
 * with its own action code.
 */
public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0 through 23 have their own cases, and any other
     * value, such as 24 or -1, falls to the default backward seek.
     */
    public final int action;
    /**
     * Target whose fields (player, handlers, flags, channel data) and methods each case reads and
     * changes; a null activity fails the checkNotNullParameter call at the start of every case.
     */
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;

    }

    /**
     * Runs the case for action. Every branch ends in a return or a throw. Each branch that touches
     * player throws an uninitialized-property error through Intrinsics when player is still null,
     * after whatever side effects come before that point.
     */
    public final void onClick(View view) {
        try {
            switch (this.action) {
                // Logs cast_to_tv_start to Logcat and Firebase Analytics, cancels pending
                // fullscreenHandler work, shows PrDialog and then pauses the player.
                case 0: {
                    PlayerActivity playerActivity = this.activity;

                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    Log.d("tagDataEv", "name -> cast_to_tv_start \n message -> трансляция на телевизор");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(playerActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "трансляция на телевизор");
                    analytics.logEvent("cast_to_tv_start", bundle);
                    Handler handler = playerActivity.fullscreenHandler;
                    if (handler != null) {
                        // removeCallbacksAndMessages(null) clears every pending callback and
                        // message on the handler, so nothing queued on fullscreenHandler runs
                        // while the dialog is shown; a null handler is skipped.
                        handler.removeCallbacksAndMessages(null);
                    }
                    PrDialog.showPrDialog(playerActivity, playerActivity.getPremiumHelper(), LifecycleOwnerKt.getLifecycleScope(playerActivity));
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        // setPlayWhenReady(false) pauses without releasing the player, so a later
                        // setPlayWhenReady(true), as in case 19, resumes from the same position.
                        player.setPlayWhenReady(false);
                    } else {
                        // This Intrinsics call always throws, so the throw null after it is never
                        // reached; it only ends the branch for the compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    return;
                }

                // Same as case 0 without the log entry and the analytics event.
                case 1: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    Handler handler = playerActivity.fullscreenHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    PrDialog.showPrDialog(playerActivity, playerActivity.getPremiumHelper(), LifecycleOwnerKt.getLifecycleScope(playerActivity));
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    return;
                }

                // Cases 2 to 5 all call toggleControls, so four different codes share the same
                // effect.
                case 2: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleControls();
                    return;
                }

                case 3: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleControls();
                    return;
                }

                case 4: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleControls();
                    return;
                }

                case 5: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleControls();
                    return;
                }

                // Delegates to the activity's back handling, so any back logic there also runs for
                // this button.
                case 6: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.onBackPressed();
                    return;
                }

                // Cases 7 and 8 both start picture-in-picture.
                case 7: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.startPictureInPicture();
                    return;
                }

                case 8: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.startPictureInPicture();
                    return;
                }

                // Logs record_start, then either toggles recording or, when recording is not
                // allowed, falls through to the same dialog-and-pause path as case 1.
                case 9: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    Log.d("tagDataEv", "name -> record_start \n message -> пользователь начал запись тв трансляции");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(playerActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "пользователь начал запись тв трансляции");
                    analytics.logEvent("record_start", bundle);
                    // Recording is toggled when isAdsRemoved() is false or isYoutube is true. For
                    // example, with isAdsRemoved() true and isYoutube false the condition is false
                    // and the dialog path below runs.
                    if (!playerActivity.getPremiumHelper().isAdsRemoved() || playerActivity.isYoutube) {
                        // recording starts true and only the stop branch clears it, so the
                        // assignment after the if flips isRecording: true becomes false and false
                        // becomes true.
                        boolean recording = true;
                        // isRecording is static, so the recording state is shared by every
                        // PlayerActivity instance rather than held per screen.
                        if (PlayerActivity.isRecording) {
                            // Stop branch: stops through the view model, then shows the unchecked
                            // icon and gives the fullscreen card the player_background colour.
                            activity.getPlayerViewModel().stopRecording();
                            ((AppCompatImageView) activity.findCachedViewById(R.id.btnRecording)).setImageResource(R.drawable.ic_unchecked_rec);
                            CardView cardView = (CardView) activity.findCachedViewById(R.id.btnRecordingFull);
                            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.player_background));
                            recording = false;
                        } else {
                            PlayerViewModel playerViewModel = activity.getPlayerViewModel();
                            // The chronometer's current text is passed to startRecording as its
                            // first argument, as a plain string.
                            String time = ((Chronometer) activity.findCachedViewById(R.id.tvTime)).getText().toString();
                            // new URL throws on a malformed channelUrl before startRecording, the
                            // icon or isRecording change, so a bad URL leaves the recording state as
                            // it was.
                            URL url = new URL(activity.channelUrl);
                            String channelName = activity.channelName;
                            // checkNotNull throws on a null channelName, also before
                            // startRecording, the icon or isRecording change.
                            Intrinsics.checkNotNull(channelName);
                            playerViewModel.startRecording(time, activity, url, channelName);
                            ((AppCompatImageView) activity.findCachedViewById(R.id.btnRecording)).setImageResource(R.drawable.ic_checked_rec);
                            CardView cardView = (CardView) activity.findCachedViewById(R.id.btnRecordingFull);
                            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.prem_bg_color));
                        }
                        PlayerActivity.isRecording = recording;
                        // Case 9 ends with showControls, while case 10 ends with
                        // showFullscreenControls. Otherwise they differ only in that case 10 logs
                        // nothing and sets the card before the icon.
                        activity.showControls();
                        return;
                    }
                    // Reached only when isAdsRemoved() is true and isYoutube is false.
                    Handler handler = playerActivity.fullscreenHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    PrDialog.showPrDialog(playerActivity, playerActivity.getPremiumHelper(), LifecycleOwnerKt.getLifecycleScope(playerActivity));
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    return;
                }

                // Same toggle as case 9, without the log entry or the analytics event.
                case 10: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    if (!playerActivity.getPremiumHelper().isAdsRemoved() || playerActivity.isYoutube) {
                        boolean recording = true;
                        if (PlayerActivity.isRecording) {
                            activity.getPlayerViewModel().stopRecording();
                            CardView cardView = (CardView) activity.findCachedViewById(R.id.btnRecordingFull);
                            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.player_background));
                            ((AppCompatImageView) activity.findCachedViewById(R.id.btnRecording)).setImageResource(R.drawable.ic_unchecked_rec);
                            recording = false;
                        } else {
                            PlayerViewModel playerViewModel = activity.getPlayerViewModel();
                            String time = ((Chronometer) activity.findCachedViewById(R.id.tvTime)).getText().toString();
                            // Same rule as in case 9: a malformed channelUrl throws here before
                            // anything changes.
                            URL url = new URL(activity.channelUrl);
                            String channelName = activity.channelName;
                            Intrinsics.checkNotNull(channelName);
                            playerViewModel.startRecording(time, activity, url, channelName);
                            CardView cardView = (CardView) activity.findCachedViewById(R.id.btnRecordingFull);
                            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.prem_bg_color));
                            ((AppCompatImageView) activity.findCachedViewById(R.id.btnRecording)).setImageResource(R.drawable.ic_checked_rec);
                        }
                        PlayerActivity.isRecording = recording;
                        activity.showFullscreenControls();
                        return;
                    }
                    Handler handler = playerActivity.fullscreenHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    PrDialog.showPrDialog(playerActivity, playerActivity.getPremiumHelper(), LifecycleOwnerKt.getLifecycleScope(playerActivity));
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    return;
                }

                // The icon is chosen from isFavorite after toggleFavorite returns, so it reflects
                // whatever state that call leaves. The windowed btnFavorite is updated and the
                // windowed controls are shown.
                case 11: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleFavorite();
                    ((AppCompatImageView) activity.findCachedViewById(R.id.btnFavorite)).setImageResource(activity.isFavorite ? R.drawable.channel_favorite_on : R.drawable.ic_player_menu_favorites);
                    activity.showControls();
                    return;
                }

                // Fullscreen twin of case 11: it updates btnFavoriteFull instead and ends with
                // showFullscreenControls.
                case 12: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleFavorite();
                    ((AppCompatImageView) activity.findCachedViewById(R.id.btnFavoriteFull)).setImageResource(activity.isFavorite ? R.drawable.channel_favorite_on : R.drawable.ic_player_menu_favorites);
                    activity.showFullscreenControls();
                    return;
                }

                case 13: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    Log.d("tagDataEv", "name -> quick_channels_clicked \n message -> пользователь нажал кнопку \"быстрый список каналов\" в плеере");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(playerActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "пользователь нажал кнопку \"быстрый список каналов\" в плеере");
                    analytics.logEvent("quick_channels_clicked", bundle);
                    // Cases 13 and 14 are identical: log, openChannelDrawer, then clear
                    // controlsHandler; a null controlsHandler is simply skipped.
                    activity.openChannelDrawer();
                    Handler handler = activity.controlsHandler;
                    if (handler != null) {
                        // removeCallbacksAndMessages(null) drops every pending callback on
                        // controlsHandler, so nothing queued before the drawer opened runs
                        // afterwards.
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    return;
                }

                case 14: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    Log.d("tagDataEv", "name -> quick_channels_clicked \n message -> пользователь нажал кнопку \"быстрый список каналов\" в плеере");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(playerActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "пользователь нажал кнопку \"быстрый список каналов\" в плеере");
                    analytics.logEvent("quick_channels_clicked", bundle);
                    activity.openChannelDrawer();
                    Handler handler = activity.controlsHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    return;
                }

                // Cases 15 and 16 both call toggleFullscreenControls.
                case 15: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleFullscreenControls();
                    return;
                }

                case 16: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.toggleFullscreenControls();
                    return;
                }

                case 17: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    // enterFullscreen is only called while isFullscreen is false, so clicks while
                    // already fullscreen do nothing.
                    if (!playerActivity.isFullscreen) {
                        playerActivity.enterFullscreen();
                        return;
                    }
                    return;
                }

                case 18: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    // Mirror of case 17: exitFullscreen runs only while isFullscreen is true.
                    if (playerActivity.isFullscreen) {
                        playerActivity.exitFullscreen();
                        return;
                    }
                    return;
                }

                // Clears isPaused before resuming playback, then shows the windowed controls; case
                // 20 does the same with the fullscreen controls. If player is null, isPaused has
                // already been cleared when the error is thrown.
                case 19: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.isPaused = false;
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playerActivity.showControls();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }

                case 20: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.isPaused = false;
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(true);
                        playerActivity.showFullscreenControls();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }

                case 21: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    // Cases 21 and 22 mirror 19 and 20 with isPaused true and
                    // setPlayWhenReady(false).
                    playerActivity.isPaused = true;
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playerActivity.showControls();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }

                case 22: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.isPaused = true;
                    ExoPlayer player = playerActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        playerActivity.showFullscreenControls();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // Does nothing until isPlaybackStarted is true. After that it seeks 15000 ms
                // forward while the position is below the duration and sets seekedForward.
                case 23: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    if (!playerActivity.isPlaybackStarted) {
                        return;
                    }

                    Player player = playerActivity.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    } else if (player.getCurrentPosition() < player.getDuration()) {
                        // skip forward 15 seconds
                        player.seekTo(player.getCurrentPosition() + 15000);
                        activity.seekedForward = true;
                        return;
                    } else {
                        return;
                    }
                }
                // Covers every code not matched above: once playback has started, it seeks 15000
                // ms back while the position is above 0 and sets seekedBack.
                default: {
                    PlayerActivity playerActivity = this.activity;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    if (!playerActivity.isPlaybackStarted) {
                        return;
                    }
                    Player player = playerActivity.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    } else if (player.getCurrentPosition() > 0) {
                        // skip back 15 seconds
                        player.seekTo(player.getCurrentPosition() - 15000);
                        activity.seekedBack = true;
                    } else {
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions (such as MalformedURLException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
