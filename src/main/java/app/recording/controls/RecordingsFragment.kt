/*
 * Shows the saved recordings as a list and lets the user play, rename, share or delete each one
 * from a popup menu on its row. onViewCreated binds the views and starts from an empty list that
 * it hands to RecordingsAdapter. It then observes the view model's recordings through
 * RecordingObserver and its uiState through handleUiState. handleUiState turns each Resource into
 * a showLoading call, which decides whether the list, the loading view or the empty view is
 * visible, and on an error also shows a Snackbar. Row events from the adapter come back through
 * the RecordingItemListener methods.
 */
package app.recording.controls

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.channels.ui.ClickActionListener
import app.model.Resource
import app.model.Recording
import ui.dialog.ClickHandler
import app.ui.feedback.DelegatingClickListener
import observers.ListObserver
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import iptv.live.m3u8.player.tvonline.R
import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity
import com.brivetor.live.m3u8.player.ui.recordings.RecordingViewModel
import ads.AdService
import java.util.ArrayList
import javax.inject.Inject

/**
 * The view fields are lateinit and are bound in onViewCreated, so showLoading, showEmptyState and
 * handleUiState must run only after that. adHelper is injected and passed on to the adapter.
 */
class RecordingsFragment : HiltPlayerFragment(), RecordingItemListener {
    lateinit var txt_empty_content: TextView
    lateinit var img_pick: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var txt_prMsg: TextView
    lateinit var txt_progress: TextView
    @Inject
    lateinit var adHelper: AdService
    @JvmField
    var adapter: RecordingsAdapter? = null
    /**
     * Stays null until onViewCreated assigns an empty list; the adapter construction relies on
     * that assignment through !!.
     */
    var videos: ArrayList<Recording>? = null
    @JvmField
    var popupWindow: PopupWindow? = null

    override fun loadData() {}
    @get:JvmName("recordingSearchViewModel")
    val searchViewModel: RecordingViewModel by viewModels()
    override fun getSearchViewModel(): RecordingViewModel = searchViewModel

    /**
     * Loading passes its own message and progress through. Error and Success both hide the loading
     * view and pass -1, which makes the bar indeterminate and hides the percent label. Any other
     * Resource subtype is ignored.
     */
    fun handleUiState(state: Resource<*>) {
        when (state) {
            is Resource.Loading -> showLoading(
                isLoading = true,
                message = state.message,
                progress = state.progress
            )

            is Resource.Error -> {
                showLoading(
                    isLoading = false,
                    message = "Loading...",
                    progress = -1
                )

                // An exception with no message ends handling here, so no Snackbar appears, but the
                // loading view has already been hidden above.
                val msg = state.exception.message ?: return

                // The Snackbar is anchored on the recordings RecyclerView; requireView throws
                // IllegalStateException if this runs while the fragment has no view.
                val snackbar =
                    Snackbar.make(requireView().findViewById(R.id.rvRecordingVideos), msg, Snackbar.LENGTH_SHORT)

                val snackbarView = snackbar.view

                val context = requireActivity()

                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.delete_dialog_bg)
                )

                // Recolors the Snackbar's message text so it stays readable on the custom
                // background set just above.
                snackbarView.findViewById<TextView>(R.id.snackbar_text).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black_white
                        )
                    )
                }
                snackbar.show()
            }

            is Resource.Success -> {
                showLoading(
                    isLoading = false,
                    message = "Loading...",
                    progress = -1
                )
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recordings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyView = view.findViewById<View>(R.id.peek_file_empty_view)
        loadingView = view.findViewById<View>(R.id.peek_file_loading)
        img_pick = view.findViewById<ImageView>(R.id.empty_content_icon)
        progressBar = view.findViewById<ProgressBar>(R.id.peek_file_progress_bar)
        txt_progress = view.findViewById<TextView>(R.id.progress__bar_prgs)
        txt_prMsg = view.findViewById<TextView>(R.id.progress_message)
        txt_empty_content = view.findViewById<TextView>(R.id.empty_content_txt)

        // The list starts empty; RecordingObserver fills it from the DAO's LiveData, which Room
        // queries off the main thread, and keeps it current after a delete or rename.
        videos = ArrayList()

        if ((videos as ArrayList<Recording>).size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos).visibility =
                View.VISIBLE
            loadingView.visibility = View.GONE
            emptyView.visibility = View.GONE
        } else {
            // Before any data arrives the empty view is shown; a later showLoading call from
            // uiState replaces it.
            showEmptyState()
        }

        // The fragment is passed as the item listener, so row taps come back to onItemSelected,
        // onOptionSelected and onMenuClicked.
        adapter = RecordingsAdapter(requireContext(), videos!!, this, adHelper, lifecycleScope)
        requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos).adapter = adapter
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not registered twice when the view is recreated.
        searchViewModel.recordings.observe(viewLifecycleOwner, RecordingObserver(this))

        searchViewModel.uiState.observe(viewLifecycleOwner, Observer { state ->
            handleUiState(state)
        })
    }

    /**
     * Hides the list and the loading view and shows the empty view with the fixed no-recordings
     * text. iconRes changes only the picture.
     */
    fun showEmptyState(iconRes: Int = R.drawable.ic_no_recordings) {
        requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos).visibility = View.GONE
        loadingView.visibility = View.GONE

        emptyView.visibility = View.VISIBLE
        txt_empty_content.text = getString(R.string.no_recordings_yet)
        img_pick.setImageResource(iconRes)
    }

    /**
     * Starts RecordingPlayerActivity with the path, title and duration as extras under the keys
     * video_path, video_title and video_duration, so the receiving side has to look them up by
     * these exact names.
     */
    override fun onItemSelected(recording: Recording) {
        // The stored full path of the file (it stays the same through a rename).
        val videoPath = recording.thumbnail

        requireContext().startActivity(
            Intent(requireContext(), RecordingPlayerActivity::class.java).apply {
                putExtra("video_path", videoPath)
                putExtra("video_title", recording.title)
                putExtra("video_duration", recording.duration)
            }
        )
    }

    /**
     * Copies the adapter's items, sets the new title at position, then emits renameRecording's
     * result to ListObserver together with the copy. The copy is shallow, so setting the title
     * also changes the same Recording object the adapter holds. position must be a valid index, or
     * list[position] throws IndexOutOfBoundsException.
     */
    override fun onOptionSelected(recording: Recording, title: String, position: Int) {
        val list = ArrayList<Recording>()
        list.addAll(adapter!!.items)

        list[position].title = title

        // The liveData builder runs renameRecording in a coroutine once the observer is active and
        // emits its single result.
        liveData {
            emit(searchViewModel.renameRecording(recording, title))
        }.observe(this, ListObserver(this, list))
    }

    /**
     * Inflates the options layout and wires each button to its handler. Delete gets the position,
     * share gets the recording, and rename gets both.
     */
    override fun onMenuClicked(recording: Recording, position: Int, view: View) {
        val inflater: LayoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutView: View = inflater.inflate(R.layout.bottom_sheet_dialog, null)
        val deleteButton = layoutView.findViewById<TextView>(R.id.txt_delete)
        val shareButton = layoutView.findViewById<TextView>(R.id.txt_share)
        val renameButton = layoutView.findViewById<TextView>(R.id.txt_rename)

        deleteButton.setOnClickListener(ClickHandler(this, position))
        shareButton.setOnClickListener(ClickActionListener(this, recording))
        renameButton.setOnClickListener(DelegatingClickListener(this, recording, position))

        // The width is in pixels: 550 on API 30 and above, since SDK_INT must be greater than Q
        // (29), and 400 otherwise. The height wraps the content, and the last argument makes the
        // popup focusable.
        popupWindow = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            PopupWindow(layoutView, 550, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        } else {
            PopupWindow(layoutView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }

        // Drops the popup below the tapped menu view with no offset, aligned to the view's end
        // edge.
        popupWindow!!.showAsDropDown(
            view,
            0,
            0,
            Gravity.END
        )
    }

    /**
     * Logs a watch_opened analytics event each time the screen resumes. It then updates the host's
     * title and hides its add button. A null activity makes both host calls no-ops, but a host
     * that is not a NewHomeActivity makes the cast throw ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())

        val bundle = Bundle()
        bundle.putString("message", "открылся экран recordings")
        firebaseAnalytics.logEvent("watch_opened", bundle)

        val homeActivity = activity as NewHomeActivity?
        homeActivity?.setTitleText(getString(R.string.recordings))
        homeActivity?.setAddButtonVisible(false)
    }

    /**
     * Afterward exactly one of the empty view, loading view and list is visible. Loading shows
     * only the loading view; otherwise only the list is shown, even when it has no items.
     */
    @SuppressLint("SetTextI18n")
    fun showLoading(isLoading: Boolean, message: String, progress: Int) {
        if (isLoading) {
            emptyView.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos).visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            loadingView.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos).visibility = View.VISIBLE
        }

        txt_prMsg.text = message
        txt_prMsg.visibility = View.VISIBLE

        // -1 means the progress is unknown
        if (progress != -1) {
            progressBar.isIndeterminate = false
            progressBar.progress = progress
            txt_progress.visibility = View.VISIBLE
            txt_progress.text = "$progress %"
        } else {
            txt_progress.visibility = View.GONE
            progressBar.isIndeterminate = true
        }
    }
}
