/*
 * Handles the rename button of a rename dialog. It checks the typed name, passes it to an optional
 * listener, hides the keyboard and closes the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import iptv.live.m3u8.player.tvonline.databinding.RenameDialogBinding
import app.model.MediaFile
import app.ui.FileItemListener
import iptv.live.m3u8.player.tvonline.R

/**
 * The name given to onItemRename is the raw input text, not the trimmed text. Leading and trailing
 * spaces therefore reach the listener.
 */
class RenameFileClickListener(
    private val fileName: String,
    private val activity: Activity,
    private val binding: RenameDialogBinding,
    private val callback: FileItemListener?,
    private val ipTvFile: MediaFile,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A blank or whitespace-only typed name only shows a toast; the dialog stays open and the
        // callback is not called.
        if (binding.fileNameInput.text.toString().trim() == "") {
            Toast.makeText(
                activity, activity.getString(R.string.file_name_empty), Toast.LENGTH_SHORT
            ).show()
        } else {
            Log.d(
                "TAG",
                "renameFileDialog2: " + binding.fileNameInput.text
            )
            // With a null callback, the rename is not reported, but the keyboard is still hidden
            // and the dialog still closes.
            if (callback != null) {
                callback.onItemRename(ipTvFile, binding.fileNameInput.text.toString())
            }
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the rename button's window token. HIDE_NOT_ALWAYS leaves the keyboard up if it
            // was shown with a forced request.
            imm.hideSoftInputFromWindow(binding.renameButton.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dialog.dismiss()
        }
    }
}
