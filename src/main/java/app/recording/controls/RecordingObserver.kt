/*
 * Reacts to each new recordings list by pushing it into the fragment's adapter and switching
 * between the list and the empty state.
 */
package app.recording.controls

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.model.Recording
import iptv.live.m3u8.player.tvonline.R

class RecordingObserver(private val recordingsFragment: RecordingsFragment) :
    Observer<List<Recording>> {

    override fun onChanged(recordings: List<Recording>) {
        //Adapter update after underlying changes
        Log.d("TAG", "observeDb: " + recordings.toString())
        // The fragment's adapter must be set before the first update arrives, or the !! throws.
        val adapter: RecordingsAdapter = recordingsFragment.adapter!!
        adapter.updateItems(recordings as ArrayList<Recording>)

        //To show empty state views
        if (recordings.isNotEmpty()) {
            recordingsFragment.requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos).visibility =
                View.VISIBLE
            recordingsFragment.loadingView.visibility = View.GONE
            recordingsFragment.emptyView.visibility = View.GONE
        } else {
            recordingsFragment.showEmptyState()
        }
    }
}
