package playlist.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import filepicker.FilePickerConfig;
import pickerdialog.AppDialog;

/**
 * Handles both buttons of the add-source pop-up. Action 0 opens the URL dialog, and any other
 * value opens the file picker.
 */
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
            Activity activity = this.activity;
            PeekFileFragment fragment = this.fragment;
            Dialog dialog = this.dialog;

            // The analytics event is logged before any dialog changes.
            Log.d("tagDataEv", "name -> add_url \n message -> выбрал кнопку добавить ссылку на плейлист на поп-апе");

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("message", "выбрал кнопку добавить ссылку на плейлист на поп-апе");
            firebaseAnalytics.logEvent("add_url", bundle);

            fragment.showUrlDialog("");
            // The pop-up closes only after the URL dialog has been asked to show.
            dialog.dismiss();
        } else {
            Activity activity = this.activity;
            PeekFileFragment fragment = this.fragment;
            Dialog dialog = this.dialog;

            Log.d("tagDataEv", "name -> add_file \n message -> нажал на кнопку добавить файл плейлиста со своего смартфона на поп-апе");

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("message", "нажал на кнопку добавить файл плейлиста со своего смартфона на поп-апе");
            firebaseAnalytics.logEvent("add_file", bundle);

            FilePickerConfig filePickerConfig = new FilePickerConfig();
            // The picker starts at /mnt and falls back to it.
            filePickerConfig.rootDir = new File("/mnt");
            filePickerConfig.errorDir = new File("/mnt");
            filePickerConfig.offsetDir = new File("/mnt");
            // Only files with these extensions can be picked.
            filePickerConfig.extensions = new String[] {"m3u", "m8u3", "xspf"};

            AppDialog appDialog = new AppDialog(fragment.requireActivity(), filePickerConfig);
            appDialog.setTitle("Select (m3u,m8u3,xspf) File");
            // Action 2 falls through to PlaylistObserver's default branch.
            appDialog.selectionListener = new PlaylistObserver(fragment, 2);
            // Kept on the fragment so it can reach the open picker.
            fragment.addPlaylistDialog = appDialog;
            appDialog.show();
            dialog.dismiss();
        }
    }
}
