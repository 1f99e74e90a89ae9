package app.recording.controls;

import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

/**
 * Receives the recording player activity to act on.
 */
public interface ActivityBinder {
    void bind(RecordingPlayerActivity activity);
}
