/*
 * Routes a view click to one of three actions, chosen by the constructor that built the listener:
 * forwarding a channel to its adapter's event listener, opening a delete-confirmation dialog for a
 * media file, or sharing a recording's file. Each constructor stores a kind code together with an
 * untyped target and value. onClick then casts both back to the types that code implies, so the
 * three fields must always be set as a matching set.
 */
package app.channels.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import app.recording.controls.RecordingsFragment
import iptv.live.m3u8.player.tvonline.R
import java.io.File
import app.model.Channel
import app.model.MediaFile
import app.model.Recording
import playlist.dialogs.DismissClickListener
import playlist.dialogs.PeekFileFragment
import listeners.ItemClickListener

class ClickActionListener : View.OnClickListener {
    val kind: Int // 0 = channel click, 1 = delete file dialog, other = share recording
    val target: Any
    val value: Any

    constructor(adapter: ChannelAdapter, value: Channel) {
        kind = 0
        target = adapter
        this.value = value
    }

    constructor(fragment: PeekFileFragment, value: MediaFile) {
        kind = 1
        target = fragment
        this.value = value
    }

    constructor(host: RecordingsFragment, value: Recording) {
        kind = 2
        target = host
        this.value = value
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as ChannelAdapter
                adapter.eventListener.onItemClick(value as Channel)
            }
            1 -> {
                val fragment = target as PeekFileFragment
                val file = value as MediaFile

                // Closes the fragment's popup, if one is open, before the dialog appears. The
                // delete button's ItemClickListener receives the dialog, fragment and file it
                // needs to act on.
                fragment.popupWindow?.dismiss()

                val dialog = Dialog(fragment.requireActivity())
                dialog.setContentView(R.layout.dialog_delete_selected_files)
                dialog.findViewById<TextView>(R.id.btnCancel)
                    .setOnClickListener(DismissClickListener(dialog, 0))
                dialog.findViewById<AppCompatImageView>(R.id.imageView4)
                    .setOnClickListener(DismissClickListener(dialog, 1))
                dialog.findViewById<AppCompatButton>(R.id.btnDelete)
                    .setOnClickListener(ItemClickListener(dialog, fragment, file))

                dialog.window?.let { window ->
                    val activity = fragment.activity as Activity
                    // On API 30 and up, the width is the current window bounds minus the
                    // system-bar insets, whether or not the bars are visible. For example, a 2340
                    // px landscape window with a 126 px right inset gives 2214 px. Older versions
                    // read the display's full pixel width.
                    val widthPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics = activity.windowManager.currentWindowMetrics
                        val bounds = windowMetrics.bounds
                        val insets = windowMetrics
                            .windowInsets
                            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        bounds.width() - insets.left - insets.right
                    } else {
                        val metrics = DisplayMetrics()
                        @Suppress("DEPRECATION")
                        activity.windowManager.defaultDisplay.getMetrics(metrics)
                        metrics.widthPixels
                    }
                    // 78 percent of the width: a 1080 px width gives 842 px.
                    window.setLayout(widthPx * 78 / 100, WindowManager.LayoutParams.WRAP_CONTENT)
                }
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
            else -> {
                val host = target as RecordingsFragment
                val recording = value as Recording
                host.popupWindow?.dismiss()
                val activity: Activity = host.requireActivity()

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("video/*")

                // Shares the file at the recording's thumbnail path through a content URI from the
                // FileProvider registered under this authority. getUriForFile throws
                // IllegalArgumentException if the path lies outside the provider's configured
                // roots.
                val file = File(recording.thumbnail)
                val fileUri: Uri = FileProvider.getUriForFile(activity, "iptv.live.m3u8.player.tvonline.provider", file)
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                activity.startActivity(Intent.createChooser(shareIntent, "Message"))
            }
        }
    }
}
