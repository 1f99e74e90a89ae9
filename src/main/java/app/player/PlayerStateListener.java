/*
 * Mirrors ExoPlayer playback into the player screen. Play/pause changes swap icons and click
 * actions on both control sets and stop or start the two chronometers. On resume it shifts their
 * bases by the pause length, or after a seek sets them from the player position. Playback-state
 * callbacks reset the chronometers, write the formatted duration and update the time bar, and both
 * handled states set isPlaybackStarted. Errors replace any pending retry job with a new one. The
 * activity's player, views and seek flags are read directly, so they must be set before callbacks
 * arrive.
 */
package app.player;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

import iptv.live.m3u8.player.tvonline.R;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

/**
 * Keeps the inline and fullscreen controls in step with the player. This covers play/pause icons
 * and click actions, the two elapsed-time chronometers, the duration text and time bar, and a
 * retry on error. pausedAt holds the last pause time, and hasPlayed turns true after the
 * first playing callback.
 */
public final class PlayerStateListener implements Player.Listener {

    /**
     * The two Ref holders are shared by reference, so the code that created them sees every update
     * made here.
     */
    public PlayerStateListener(PlayerActivity activity, Ref.LongRef pausedAt, Ref.BooleanRef hasPlayed) {
        this.activity = activity;
        this.pausedAt = pausedAt;
        this.hasPlayed = hasPlayed;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Pausing rebinds both buttons to PlayerClickListener actions 19 and 20, while playing
        // binds 21 and 22, so each button's click follows the last reported state.
        if (!isPlaying) {
            AppCompatImageView playPause = (AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPause);
            playPause.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play, null));
            ((AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPauseFull))
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play, null));

            ((AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPause))
                    .setOnClickListener(new PlayerClickListener(activity, 19));
            ((AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPauseFull))
                    .setOnClickListener(new PlayerClickListener(activity, 20));

            // Remember when playback paused so the chronometers can be shifted on resume.
            pausedAt.element = SystemClock.elapsedRealtime();

            ((Chronometer) activity.findCachedViewById(R.id.tvTime)).stop();
            ((Chronometer) activity.findCachedViewById(R.id.tvTimeFull)).stop();

            PlayerActivity.setLoadingVisible(activity, false);
        } else {

            PlayerActivity.setLoadingVisible(activity, true);

            // Skipped until one playing callback has been seen. After that, each resume shifts the
            // bases by the paused time.
            if (hasPlayed.element) {
                Chronometer chronometer = (Chronometer) activity.findCachedViewById(R.id.tvTime);
                long base = chronometer.getBase();
                // Example: base 1000 and a pause at 5000, resumed at 8000, give a new base of 1000
                // + 8000 - 5000 = 4000. The shown time is 4000 both before the pause (5000 - 1000)
                // and after the resume (8000 - 4000).
                chronometer.setBase(SystemClock.elapsedRealtime() + base - pausedAt.element);

                Chronometer fullChronometer = (Chronometer) activity.findCachedViewById(R.id.tvTimeFull);
                long fullBase = fullChronometer.getBase();
                fullChronometer.setBase(SystemClock.elapsedRealtime() + fullBase - pausedAt.element);

                // After a seek forward or back, seekedForward and seekedBack replace the shift with
                // now minus player.getCurrentPosition(). Each flag is cleared after use.
                // seekedForward is checked first, so if both are set, seekedBack waits for a later
                // resume.
                if (activity.seekedForward) {
                    chronometer = (Chronometer) activity.findCachedViewById(R.id.tvTime);
                    long now = SystemClock.elapsedRealtime();
                    Player player = activity.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    // Makes the chronometer show the player position. A position of 90000 ms reads
                    // as 1:30 whatever the pause shift gave.
                    chronometer.setBase(now - player.getCurrentPosition());

                    fullChronometer = (Chronometer) activity.findCachedViewById(R.id.tvTimeFull);
                    now = SystemClock.elapsedRealtime();
                    fullChronometer.setBase(now - player.getCurrentPosition());
                    activity.seekedForward = false;
                } else if (activity.seekedBack) {
                    chronometer = (Chronometer) activity.findCachedViewById(R.id.tvTime);
                    long now = SystemClock.elapsedRealtime();
                    Player player = activity.player;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    chronometer.setBase(now - player.getCurrentPosition());

                    fullChronometer = (Chronometer) activity.findCachedViewById(R.id.tvTimeFull);
                    now = SystemClock.elapsedRealtime();
                    fullChronometer.setBase(now - player.getCurrentPosition());

                    activity.seekedBack = false;
                }
            }
            // Set after the shift check, so the first playing callback never shifts the bases.
            hasPlayed.element = true;

            Chronometer chronometer = (Chronometer) activity.findCachedViewById(R.id.tvTime);
            chronometer.start();

            Chronometer fullChronometer = (Chronometer) activity.findCachedViewById(R.id.tvTimeFull);
            fullChronometer.start();

            ((AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPause))
                    .setOnClickListener(new PlayerClickListener(activity, 21));
            ((AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPauseFull))
                    .setOnClickListener(new PlayerClickListener(activity, 22));
            AppCompatImageView playPause = (AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPause);
            playPause.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause, null));
            ((AppCompatImageView) activity.findCachedViewById(R.id.btnPlayPauseFull))
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pause, null));

            // skipBtn and rewindBtn get their click actions 23 and 24 only once playback starts.
            // Either one still unset throws the uninitialized-property exception.
            ImageView imageView;
            imageView = activity.skipBtn;
            if (imageView != null) {
                imageView.setOnClickListener(new PlayerClickListener(activity, 23));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("skipBtn");
                throw null;
            }

            imageView = activity.rewindBtn;
            if (imageView != null) {
                imageView.setOnClickListener(new PlayerClickListener(activity, 24));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rewindBtn");
                throw null;
            }
        }
    }

    @Override
    public void onEvents(final Player player, final Player.Events events) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(events, "events");

        Log.d(
                "JLSKDGS",
                Intrinsics.stringPlus("event ----------> ", Integer.valueOf(events.get(0))));

        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            // Sets isPlaybackStarted when the player is ready, the activity is not marked paused
            // and playback has not begun yet. The return has no further effect.
            if (player.getPlaybackState() == Player.STATE_READY && !this.activity.isPaused && !player.isPlaying()) {
                this.activity.isPlaybackStarted = true;
                return;
            }
        }
    }

    /**
     * Only STATE_READY and STATE_BUFFERING are acted on, and both mark playback as started.
     * Other values are ignored.
     */
    @Override
    public void onPlaybackStateChanged(final int state) {
        // Each time STATE_READY arrives, both chronometers restart from zero, so earlier elapsed
        // time is dropped.
        if (state == Player.STATE_READY) {

            this.activity.isPlaybackStarted = true;

            if (!activity.isFullscreen) {
                this.activity.exitFullscreen();
            }

            ((Chronometer) activity.findCachedViewById(R.id.tvTime)).setBase(SystemClock.elapsedRealtime());
            ((Chronometer) activity.findCachedViewById(R.id.tvTimeFull)).setBase(SystemClock.elapsedRealtime());

            TextView fullDurTxt = activity.fullTime;
            if (fullDurTxt == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fullTime");
                throw null;
            }

            Player player;
            player = activity.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // Example: 3725000 ms gives hours 1 and minutes 62, which becomes 2 after removing the
            // hour, and seconds 3725 - 3720 = 5, so the text is 01:02:05.
            long duration = player.getDuration();

            long hours = TimeUnit.MILLISECONDS.toHours(duration);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);

            if (hours > 0) {
                minutes -= hours * 60;
            }

            // Values below 10 get one leading zero; hours of 100 or more print in full.
            String hoursString = (hours < 10) ? "0" + hours : String.valueOf(hours);
            String minutesString = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
            String secondsString = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);

            fullDurTxt.setText(hoursString + ":" + minutesString + ":" + secondsString);

            DefaultTimeBar timeBar = activity.timebar;
            if (timeBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timebar");
                throw null;
            }

            player = activity.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            timeBar.setPosition(player.getCurrentPosition());

        } else if (state == Player.STATE_BUFFERING) {

            // While buffering, only the buffered extent of the time bar moves; the played position
            // is set in the ready branch.
            DefaultTimeBar timeBar = activity.timebar;
            if (timeBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timebar");
                throw null;
            }

            Player player = activity.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }

            timeBar.setBufferedPosition(player.getBufferedPosition());

            this.activity.isPlaybackStarted = true;
        }
    }

    @Override
    public void onPlayerError(final PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.d("JLSKDGS", Intrinsics.stringPlus("----------> ", error.getMessage()));

        PlayerActivity activity = this.activity;
        // Cancelling the previous job first, and storing the new one, leaves at most one retry
        // started by this listener pending, even when errors arrive in a burst.
        Job job = activity.pendingSession;
        if (job != null) {
            // A null cause makes the job cancel with a default CancellationException.
            job.cancel((CancellationException) null);
        }

        activity.pendingSession = RepeatPlayCoroutineKt.repeatPlayCoroutine(activity);
    }

    public final PlayerActivity activity;
    /**
     * Elapsed-realtime timestamp of the latest pause, used to shift the chronometers on resume.
     */
    public final Ref.LongRef pausedAt;
    /**
     * Starts false and becomes true on the first playing callback. It is never cleared here.
     */
    public final Ref.BooleanRef hasPlayed;
}
