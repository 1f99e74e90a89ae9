/*
 * Hilt entry point in the fragment component whose handle method receives a RecordingsFragment.
 */
package app.recording.controls;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface EventHandler {
    void handle(RecordingsFragment fragment);
}
