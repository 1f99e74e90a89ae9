package app.dialog

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.model.Recording
import app.recording.controls.RecordingsFragment
import iptv.live.m3u8.player.tvonline.R
import iptv.live.m3u8.player.tvonline.databinding.RenameDialogBinding

/**
 * The rename dialog's button for a recording: an empty name is refused; another name renames the
 * recording through the page and closes the dialog.
 */
class RenameClickListener(
    private val oldName: String?,
    private val activity: FragmentActivity,
    private val fragment: RecordingsFragment,
    private val recording: Recording,
    private val binding: RenameDialogBinding,
    private val position: Int,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val title = binding.fileNameInput.text?.toString()?.trim().orEmpty()
        if (title.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.file_name_empty), Toast.LENGTH_SHORT).show()
            return
        }
        if (title != oldName) {
            fragment.onOptionSelected(recording, title, position)
        }
        dialog.dismiss()
    }
}
