/*
 * Handles clicks in three unrelated places, chosen by kind. It can save a first-launch flag and
 * close a dialog, or forward a tapped recording to the adapter's listener. It can also validate
 * the URL typed into the download dialog and, once the ad service runs it, start a DownloadTask.
 * Each constructor fixes kind and stores the two objects that its branch in onClick casts back.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import iptv.live.m3u8.player.tvonline.R;

import java.io.File;
import java.util.regex.Pattern;

import ads.AdService;
import kotlin.jvm.internal.Intrinsics;
import app.model.Recording;
import app.recording.controls.RecordingItemListener;
import app.recording.controls.RecordingsAdapter;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    // 0: download button of the URL dialog, 1: recording item, 2: first-launch dialog
    public final int kind;
    /**
     * host and arg are untyped so one class can carry three different pairs. Each branch casts
     * them, so kind and the stored objects must come from the same constructor, or onClick fails
     * with a ClassCastException.
     */
    public final Object host;
    public final Object arg;

    public ActionClickListener(RecordingsAdapter recordingsAdapter, Recording recording) {
        this.kind = 1;
        this.host = recordingsAdapter;
        this.arg = recording;
    }

    @Override
    public final void onClick(View v) {
        // n works as an empty-input flag. It starts at 1 and drops to 0 only when the trimmed text
        // has at least one character.
        int n = 1;
        switch (kind) {
            // Reached for kind 2, the only other value a constructor sets.
            default: {
                Activity activity = (Activity) this.host;
                Dialog dialog = (Dialog) this.arg;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SharedPreferences prefs = activity.getSharedPreferences("SharedPref", Activity.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "activity.getSharedPrefer\u2026\", Activity.MODE_PRIVATE)");
                // apply() writes asynchronously, so the dialog is dismissed without waiting for
                // the preference to reach disk.
                prefs.edit().putBoolean("firstL", true).apply();
                dialog.dismiss();
                return;
            }

            case 1: {
                RecordingsAdapter adapter = (RecordingsAdapter) this.host;
                Recording recording = (Recording) this.arg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(recording, "$videoItem");
                // With no listener set on the adapter, the tap does nothing.
                RecordingItemListener itemListener = adapter.listener;
                if (itemListener != null) {
                    itemListener.onItemSelected(recording);
                }
                return;
            }

            case 0: {
                UrlInputFragment fragment = (UrlInputFragment) this.host;
                View root = (View) this.arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(root, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                TextInputEditText urlInput = (TextInputEditText) root.findViewById(R.id.url_inpt_tv);
                Intrinsics.checkNotNullExpressionValue(urlInput, "url_inpt_tv");
                ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.doawnload_file_progress);
                // String.valueOf turns a null Editable into the four-character text "null", so
                // that case is not treated as empty.
                String url = StringsKt.trim((CharSequence) String.valueOf(urlInput.getText())).toString();
                // Whitespace-only input counts as empty, so "  " gives "Field is empty". The URL
                // match below and the download run on the trimmed text.
                if (url.length() != 0) {
                    n = 0;
                }
                if (n == 0) {
                    Pattern pattern = Patterns.WEB_URL;
                    Intrinsics.checkNotNullExpressionValue(pattern, "WEB_URL");
                    // matches() needs the whole trimmed text to fit WEB_URL, not just a part of
                    // it; otherwise the field gets the "Url not valid" error.
                    if (pattern.matcher(url).matches()) {
                        try {
                            // getExternalFilesDir can return null when shared storage is
                            // unavailable; prePath is then null and reaches DownloadTask
                            // unchanged.
                            File externalFilesDir = fragment.requireActivity().getExternalFilesDir(null);
                            String prePath = externalFilesDir == null ? null : externalFilesDir.getPath();
                            AdService adService = fragment.adHelper;
                            // An uninjected adHelper throws UninitializedPropertyAccessException,
                            // which the catch below turns into the error Snackbar.
                            if (adService == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adHelper");
                                throw null;
                            }
                            FragmentActivity activity = fragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                            // The download does not start here: the ad service gets the
                            // DownloadTask and is the one that invokes it.
                            adService.showInterstitial(activity, 0, new DownloadTask(fragment, url, prePath, v, progressBar, urlInput));
                        } catch (Exception e) {
                            Snackbar.make(v, "Error while downloading file", Snackbar.LENGTH_SHORT).show();
                        }
                        // Returning here keeps focus where it is after a valid URL.
                        return;
                    }
                    urlInput.setError("Url not valid");
                }
                else {
                    urlInput.setError("Field is empty");
                }

                // Reached after either error message, so the user can correct the text at once.
                urlInput.requestFocus();
            }
        }
    }

    /**
     * Used for the download button: root is the dialog's view, searched later for the input field
     * and progress bar.
     */
    public ActionClickListener(UrlInputFragment urlInputFragment, View view) {
        this.kind = 0;
        this.host = urlInputFragment;
        this.arg = view;
    }

    /**
     * Used for the first-launch dialog; onClick stores the flag in the "SharedPref" file and
     * dismisses this dialog.
     */
    public ActionClickListener(Activity activity, Dialog dialog) {
        this.kind = 2;
        this.host = activity;
        this.arg = dialog;
    }
}
