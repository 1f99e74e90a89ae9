package app.recording.controls;

/**
 * Runs an action against a given RecordingsFragment.
 */
public interface EventHandler {
    void handle(RecordingsFragment fragment);
}
