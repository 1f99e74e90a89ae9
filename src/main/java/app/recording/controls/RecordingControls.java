/*
 * Reacts to ExoPlayer callbacks on the recording player screen by updating the activity's
 * play/pause buttons, two chronometers and total-duration text. onPlaybackStateChanged handles
 * readiness by restarting the timers and printing the duration, and handles the end of playback by
 * rewinding to zero and holding playback. onIsPlayingChanged swaps icons and click listeners and
 * keeps both chronometers in step across pauses through the pausedAt and hasPlayed holders. Seek
 * and pause flags on the activity make the next start rebuild the timers from the player position.
 * A missing player, duration view or skip/rewind button raises an uninitialized-property
 * exception.
 */
package app.recording.controls;

import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.Ref;

import iptv.live.m3u8.player.tvonline.R;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingControls
implements Player.Listener {
    /**
     * Activity whose player, flags, cached views and buttons both callbacks read and write.
     */
    public final RecordingPlayerActivity activity;
    /**
     * pausedAt.element holds the elapsedRealtime of the last pause, used to shift the chronometer bases on
     * resume.
     */
    public final Ref.LongRef pausedAt;
    /**
     * hasPlayed.element becomes true on the first switch to playing, so the first start never applies a
     * pause shift.
     */
    public final Ref.BooleanRef hasPlayed;

    // Handles the player's playback state changes.
    @Override
    public void onPlaybackStateChanged(int state) {
        RecordingPlayerActivity recordingPlayerActivity;
        ExoPlayer playerEngine;
        // The labeled blocks route control: STATE_ENDED breaks out of ended to the rewind code
        // below it, STATE_READY breaks out of ready to the layout and duration code, and every
        // other state reaches the early return.
        ready: {
            ended: {
                if (state == Player.STATE_ENDED) break ended;
                if (state == Player.STATE_READY) break ready;
                // Buffering only marks playback as started; any other state, such as STATE_IDLE,
                // changes nothing.
                if (state == Player.STATE_BUFFERING) {
                    this.activity.playbackStarted = true;
                }
                return;
            }
            // On end the player is rewound to 0 and setPlayWhenReady(false) holds it there, so the
            // next play starts from the beginning instead of restarting on its own.
            recordingPlayerActivity = this.activity;
            recordingPlayerActivity.playbackStarted = true;
            playerEngine = recordingPlayerActivity.player;
            if (playerEngine != null) {
                playerEngine.seekTo(0L);
                playerEngine = this.activity.player;
                if (playerEngine != null) {
                    playerEngine.setPlayWhenReady(false);
                    return;
                }
            } else {
                // A null player ends in throw null after
                // Intrinsics.throwUninitializedPropertyAccessException, so every branch needs the
                // player to be set.
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // Reached only if the player is found null on the second read, after the seek.
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // When ready, both chronometers get the current elapsedRealtime as their base, so they
        // count up from zero from this moment.
        recordingPlayerActivity = this.activity;
        recordingPlayerActivity.playbackStarted = true;
        // The portrait layout is forced only outside fullscreen, which leaves the fullscreen
        // layout in place.
        if (!recordingPlayerActivity.isFullscreen) {
            recordingPlayerActivity.showPortraitLayout();
        }
        ((Chronometer)this.activity.findCachedViewById(R.id.tvTime)).setBase(SystemClock.elapsedRealtime());
        ((Chronometer)this.activity.findCachedViewById(R.id.tvTimeFull)).setBase(SystemClock.elapsedRealtime());
        // fullTimeView must be set by now, or the exception below names it fullTime.
        TextView textView = this.activity.fullTimeView;
        if (textView != null) {
            playerEngine = this.activity.player;
            if (playerEngine != null) {
                // The duration in milliseconds is split into parts. For 3,725,000 ms: hours 1,
                // totalMinutes 62, seconds 3725 - 3720 = 5, minutes 62 - 60 = 2, shown as
                // 01:02:05.
                long duration = playerEngine.getDuration();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                long hours = unit.toHours(duration);
                long totalMinutes = unit.toMinutes(duration);
                long seconds = unit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(totalMinutes);
                long minutes = totalMinutes;
                // Minutes become the remainder within the hour. Under an hour, totalMinutes is
                // already that remainder and is used as is.
                if (hours > 0L) {
                    minutes = totalMinutes - 60L * hours;
                }
                // Only values under 10 get the "0" prefix through Intrinsics.stringPlus. An hour
                // count of 100 or more prints three digits.
                String hoursText = hours < 10L ? Intrinsics.stringPlus("0", hours) : String.valueOf(hours);
                String minutesText = minutes < 10L ? Intrinsics.stringPlus("0", minutes) : String.valueOf(minutes);
                String secondsText = seconds < 10L ? Intrinsics.stringPlus("0", seconds) : String.valueOf(seconds);
                textView.setText(hoursText + ":" + minutesText + ":" + secondsText);
                return;
            }
            // Reached when the duration view exists but the player is null.
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fullTime");
        throw null;
    }

    // Called when playback starts or pauses; updates the buttons and the timers.
    @Override
    public void onIsPlayingChanged(boolean playing) {
        // On pause, both buttons show the play icon and get new PlayerControlClickListener
        // instances with codes 11 and 12. The pause time is taken before the chronometers stop.
        if (!playing) {
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPause)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play, null));
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPauseFull)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_play, null));
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPause)).setOnClickListener(new PlayerControlClickListener(this.activity, 11));
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPauseFull)).setOnClickListener(new PlayerControlClickListener(this.activity, 12));
            // The next resume moves the bases forward by the time passed since this moment.
            this.pausedAt.element = SystemClock.elapsedRealtime();
            ((Chronometer)this.activity.findCachedViewById(R.id.tvTime)).stop();
            ((Chronometer)this.activity.findCachedViewById(R.id.tvTimeFull)).stop();
        } else {
            if (this.hasPlayed.element) {
                Chronometer chronometer = (Chronometer)this.activity.findCachedViewById(R.id.tvTime);
                long time = chronometer.getBase();
                // Moving the base forward by now minus pausedAt hides the paused interval. For a
                // base of 1,000 with a pause at 5,000 and a resume at 8,000, the new base is 8,000
                // + 1,000 - 5,000 = 4,000, so the display still reads the 4,000 ms it showed at
                // the pause.
                chronometer.setBase(SystemClock.elapsedRealtime() + time - this.pausedAt.element);
                chronometer = (Chronometer)this.activity.findCachedViewById(R.id.tvTimeFull);
                time = chronometer.getBase();
                chronometer.setBase(SystemClock.elapsedRealtime() + time - this.pausedAt.element);
                // After a seek, both bases are rebuilt from the player's getCurrentPosition()
                // instead of the pause shift, which is overwritten here.
                if (this.activity.seekPending) {
                    // A base of now minus the current position makes the chronometer show the
                    // player position; a position of 30,000 ms reads 00:30. The flag is cleared
                    // only after both chronometers are set, so it applies to one resume.
                    chronometer = (Chronometer)this.activity.findCachedViewById(R.id.tvTime);
                    time = SystemClock.elapsedRealtime();
                    ExoPlayer playerEngine = this.activity.player;
                    if (playerEngine != null) {
                        chronometer.setBase(time - playerEngine.getCurrentPosition());
                        chronometer = (Chronometer)this.activity.findCachedViewById(R.id.tvTimeFull);
                        time = SystemClock.elapsedRealtime();
                        playerEngine = this.activity.player;
                        if (playerEngine != null) {
                            chronometer.setBase(time - playerEngine.getCurrentPosition());
                            this.activity.seekPending = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                } else if (this.activity.pausePending) {
                    chronometer = (Chronometer)this.activity.findCachedViewById(R.id.tvTime);
                    time = SystemClock.elapsedRealtime();
                    ExoPlayer playerEngine = this.activity.player;
                    if (playerEngine != null) {
                        chronometer.setBase(time - playerEngine.getCurrentPosition());
                        chronometer = (Chronometer)this.activity.findCachedViewById(R.id.tvTimeFull);
                        time = SystemClock.elapsedRealtime();
                        playerEngine = this.activity.player;
                        if (playerEngine != null) {
                            chronometer.setBase(time - playerEngine.getCurrentPosition());
                            this.activity.pausePending = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("player");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                }
            }
            // Set on every start, after the shift check, so only later starts are shifted.
            this.hasPlayed.element = true;
            ((Chronometer)this.activity.findCachedViewById(R.id.tvTime)).start();
            ((Chronometer)this.activity.findCachedViewById(R.id.tvTimeFull)).start();
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPause)).setOnClickListener(new PlayerControlClickListener(this.activity, 13));
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPauseFull)).setOnClickListener(new PlayerControlClickListener(this.activity, 14));
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPause)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_pause, null));
            ((AppCompatImageView)this.activity.findCachedViewById(R.id.btnPlayPauseFull)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_pause, null));
            // Skip and rewind listeners with codes 15 and 16 are attached on each start.
            // skipButton must be set first, then rewindButton; otherwise the exception names
            // skipBtn or rewindBtn.
            ImageView imageView = this.activity.skipButton;
            if (imageView != null) {
                imageView.setOnClickListener(new PlayerControlClickListener(this.activity, 15));
                imageView = this.activity.rewindButton;
                if (imageView != null) {
                    imageView.setOnClickListener(new PlayerControlClickListener(this.activity, 16));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rewindBtn");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("skipBtn");
            throw null;
        }
    }

    /**
     * Stores the given Ref holders themselves, so values written here are seen by any code holding
     * the same holders.
     */
    public RecordingControls(RecordingPlayerActivity recordingPlayerActivity, Ref.LongRef pausedAt, Ref.BooleanRef hasPlayed) {
        this.activity = recordingPlayerActivity;
        this.pausedAt = pausedAt;
        this.hasPlayed = hasPlayed;
    }
}
