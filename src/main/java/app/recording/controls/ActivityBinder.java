/*
 * Hilt entry point installed in the activity component whose bind method takes a
 * RecordingPlayerActivity to inject.
 */
package app.recording.controls;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityBinder {
    void bind(RecordingPlayerActivity activity);
}
