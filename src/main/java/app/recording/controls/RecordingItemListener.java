package app.recording.controls;

import android.view.View;

import app.model.Recording;

/**
 * Callbacks from a recording row: a row tap, an option choice with its title and position,
 * and a menu tap.
 */
public interface RecordingItemListener {
    void onItemSelected(Recording recording);

    void onOptionSelected(Recording recording, String title, int position);

    void onMenuClicked(Recording recording, int position, View menuItemCard);
}
