/*
 * Runs member injection for a HiltPlayerActivity when its context becomes available. The first
 * callback sets the activity's injected flag and binds it through its generated component, so any
 * later callback does nothing.
 */
package app.recording.controls;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

public class ActivityInjectListener implements OnContextAvailableListener {
        public final HiltPlayerActivity activity;

        @Override
        public void onContextAvailable(Context context) {
            if (!activity.injected) {
                activity.injected = true;

                ((ActivityBinder) activity.generatedComponent())
                        .bind((RecordingPlayerActivity) activity);
            }
        }

        public ActivityInjectListener(HiltPlayerActivity activity) {
            this.activity = activity;
        }
    }
