package observers

import androidx.lifecycle.Observer
import app.model.Recording
import app.model.Resource
import app.recording.controls.RecordingsFragment

/**
 * Shows a recordings-page operation's state on the page; on success the adapter takes the list
 * the fragment prepared (the rows as they are after the change).
 */
open class ListObserver(
    private val fragment: RecordingsFragment,
    private val list: ArrayList<Recording>
) : Observer<Resource<*>> {

    override fun onChanged(state: Resource<*>?) {
        if (state == null) return
        fragment.handleUiState(state)
        if (state is Resource.Success<*>) {
            fragment.adapter?.updateItems(list)
            if (list.isEmpty()) fragment.showEmptyState()
        }
    }
}
