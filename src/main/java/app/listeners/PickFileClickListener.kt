package app.listeners

import android.view.View
import playlist.dialogs.PeekFileFragment

/** The "no playlist" icon: opens the add-playlist pop-up. */
class PickFileClickListener(private val fragment: PeekFileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showAddPlaylistDialog(fragment.requireActivity())
    }
}
