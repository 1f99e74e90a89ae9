/*
 * Handles clicks on the two buttons of an add-playlist popup, with the button chosen by action.
 * Action 0 logs an add_url analytics event and opens the fragment's URL dialog. Any other value
 * logs add_file and opens a file picker for playlist files, whose selection PlaylistObserver
 * handles. Either way the popup is dismissed after the next dialog has been opened.
 */
package playlist.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

public final class AddSourceClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Activity activity;
    public final PeekFileFragment fragment;
    public final Dialog dialog;

    // Constructor for both cases, distinguished by the action parameter.
    public AddSourceClickListener(Activity activity, PeekFileFragment fragment, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            // The debug log repeats the analytics event name and message that the next lines send.
            Log.d("tagDataEv", "name -> add_url \n message -> выбрал кнопку добавить ссылку на плейлист на поп-апе");

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("message", "выбрал кнопку добавить ссылку на плейлист на поп-апе");
            firebaseAnalytics.logEvent("add_url", bundle);

            fragment.showUrlDialog("");
            dialog.dismiss();
        } else {
            Log.d("tagDataEv", "name -> add_file \n message -> нажал на кнопку добавить файл плейлиста со своего смартфона на поп-апе");

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("message", "нажал на кнопку добавить файл плейлиста со своего смартфона на поп-апе");
            firebaseAnalytics.logEvent("add_file", bundle);

            DialogProperties filePickerConfig = new DialogProperties();
            // Root, error directory and starting offset are all /mnt, so browsing starts there and
            // returns there on error.
            filePickerConfig.root = new File("/mnt");
            filePickerConfig.error_dir = new File("/mnt");
            filePickerConfig.offset = new File("/mnt");
            // Only files with these extensions are offered for selection.
            filePickerConfig.extensions = new String[] {"m3u", "m3u8", "xspf"};

            FilePickerDialog filePicker = new FilePickerDialog(fragment.requireActivity(), filePickerConfig);
            filePicker.setTitle("Select (m3u,m3u8,xspf) File");
            // The picked file goes to PlaylistObserver's onSelectedFilePaths, which imports it.
            filePicker.setDialogSelectionListener(new PlaylistObserver(fragment, 2));
            // Stored on the fragment so the fragment keeps a reference to the picker after this
            // listener returns.
            fragment.addPlaylistDialog = filePicker;
            filePicker.show();
            dialog.dismiss();
        }
    }
}
