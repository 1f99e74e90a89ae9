package app.recording.controls;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

/**
 * Runs once a context is available and binds this activity as a RecordingPlayerActivity; the
 * injected flag keeps it to one binding.
 */
public class ActivityInjectListener implements c.b_2 {
        public final HiltPlayerActivity activity;

        @Override
        public void a(Context context) {
            if (!activity.injected) {
                activity.injected = true;

                ((ActivityBinder) activity.g())
                        .bind((RecordingPlayerActivity) activity);
            }
        }

        public ActivityInjectListener(HiltPlayerActivity activity) {
            this.activity = activity;
        }
    }
