/*
 * Serves as one click listener for three unrelated targets, and the constructor used fixes kind.
 * onClick casts target back according to kind. For a RecordingsFragment it dismisses any open
 * popup and shows a delete-confirmation dialog. For a LanguageAdapter it passes items[position] to
 * the adapter's listener. For c_2.e_2 it calls c_2.b with e[position] unless position equals f,
 * then dismisses G0.
 */
package ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.recording.controls.RecordingsFragment
import app.ui.feedback.DelegatingClickListener
import app.ui.feedback.LanguageAdapter
import com.google.android.exoplayer2.ui.c_2
import iptv.live.m3u8.player.tvonline.R
import playlist.dialogs.DismissClickListener

class ClickHandler : View.OnClickListener {

    /**
     * Only the constructors set kind, so it always matches target's type; the when in onClick has
     * no branch for other values.
     */
    val kind : Int
    val target : Any
    /**
     * Used unchecked as an index in kinds 1 and 0, and passed on unchanged in kind 2.
     */
    val position : Int

    constructor(
        target: RecordingsFragment,
        position: Int
    ) {
        this.kind = 2
        this.target = target
        this.position = position
    }

    constructor(
        target: c_2.e_2,
        position: Int
    ) {
        this.kind = 0
        this.target = target
        this.position = position
    }

    constructor(
        target: LanguageAdapter,
        position: Int
    ) {
        this.kind = 1
        this.target = target
        this.position = position
    }

    override fun onClick(view: View?) {
        when(this.kind) {
            2 -> {
                val fragment = target as RecordingsFragment
                val position = position

                fragment.popupWindow?.let {
                    it.dismiss()
                }
                val dialog = Dialog(fragment.requireActivity())
                dialog.setContentView(R.layout.dialog_delete_selected_files)

                dialog.findViewById<TextView>(R.id.btnCancel).apply {
                    // The cancel text and the close icon both dismiss through
                    // DismissClickListener; only the Delete button gets the fragment and position.
                    setOnClickListener(DismissClickListener(dialog, 2))
                }

                dialog.findViewById<AppCompatImageView>(R.id.imageView4).apply {
                    setOnClickListener(DismissClickListener(dialog, 3))
                }

                dialog.findViewById<AppCompatButton>(R.id.btnDelete).apply {
                    setOnClickListener(
                        DelegatingClickListener(
                            dialog,
                            fragment,
                            position
                        )
                    )
                }
                dialog.window?.apply {
                    // Throws if the fragment is no longer attached to an activity.
                    val activity = fragment.activity as Activity

                    val currentWidthSize: Int
                    // API 30 and later subtract system bar insets from the window bounds; older
                    // versions use the full display width.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics = activity.windowManager.currentWindowMetrics
                        val insets = windowMetrics.windowInsets
                            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                        currentWidthSize = windowMetrics.bounds.width() - insets.left - insets.right
                    } else {
                        val displayMetrics = DisplayMetrics()
                        @Suppress("DEPRECATION")
                        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                        currentWidthSize = displayMetrics.widthPixels
                    }

                    // 78% of the usable screen width
                    val width = currentWidthSize / 100 * 78

                    // Integer division comes first, so 1080 px gives 1080 / 100 * 78 = 780, not
                    // 842; height wraps the content.
                    setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                }

                val window: Window? = dialog.window

                // Replaces the window's default background with a transparent one, so only the
                // layout's own drawing shows.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialog.show()
            }
            1 -> {
                val holder = target as LanguageAdapter
                val position = position
                val data = holder.items[position]
                holder.listener.onLanguageSelected(data)
            }
            0 -> {
                val holder = target as c_2.e_2
                val position = position
                // When position equals f, c_2.b is skipped but G0 is still dismissed.
                if (position != holder.f) {
                    c_2.b(holder.`this$0`, holder.e[position])
                }
                holder.`this$0`.G0.dismiss()
            }
        }
    }

}
