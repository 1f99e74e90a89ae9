/*
 * Supplies the shared screen for list fragments: it inflates one layout holding a recycler, an
 * empty-state panel and a loading indicator, and switches which of them is visible. Subclasses
 * supply the search view model and the data loading, which runs in a lifecycle coroutine once the
 * activity is created. While the view exists, each edit of the activity's search field is
 * forwarded to the subclass's view model. The watcher is attached in onViewCreated and detached in
 * onDestroyView, so those two steps must stay paired.
 */
package app.channels.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.brivetor.live.m3u8.player.ui.custom.AutofitRecyclerView

import iptv.live.m3u8.player.tvonline.R

import kotlinx.coroutines.launch

import app.ui.feedback.DelegatingClickListener

abstract class BaseListFragment : Fragment() {

    /**
     * Views cached by an int key; this class only ever clears the map, when the view is destroyed.
     */
    private var fragmentViews = mutableMapOf<Int, View>()

    /**
     * These views are assigned in onCreateView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: AutofitRecyclerView
    lateinit var emptyView: View
    lateinit var loadingView: View
    lateinit var empty_content_txt: TextView
    lateinit var empty_content_icon: ImageView


    /**
     * Call only after onCreateView; setHasFixedSize(false) lets the recycler's size follow changes
     * in its content.
     */
    fun setupAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = adapter
    }

    abstract fun getSearchViewModel(): SearchViewModel
    abstract fun loadData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // loadData runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true)
        val layout = inflater.inflate(R.layout.base_list_fragment, container, false)
        recyclerView = layout.findViewById(R.id.base_recycler_view)
        emptyView = layout.findViewById(R.id.empty_view)
        loadingView = layout.findViewById(R.id.loading_view)
        empty_content_txt = layout.findViewById(R.id.empty_content_txt)
        empty_content_icon = layout.findViewById(R.id.empty_content_icon)
        return layout
    }

    open fun getFragmentTitle(): String {
        return "Base Fragment"
    }

    open fun clearFragmentViews() {
        fragmentViews.clear()
    }

    /** Added to the activity's search field with this view and removed with it. */
    private var searchWatcher: TextWatcher? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearFragmentViews()
        // The watcher lives on the activity's field, not on this view, so it must be removed here
        // or it would keep forwarding queries; with no activity attached the call is skipped.
        activity?.findViewById<EditText>(R.id.et_search)?.removeTextChangedListener(searchWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views are looked up in the host activity's layout, so the activity must contain
        // et_search and focusableLayout.
        val quickSearch: EditText = requireActivity().findViewById(R.id.et_search)
        val quickSearchFocus: EditText = requireActivity().findViewById(R.id.focusableLayout)
        // Focus is moved off the search field onto focusableLayout each time a list view is
        // created.
        quickSearch.clearFocus()
        quickSearchFocus.requestFocus()
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change, including clearing the field, sends the full current text; a null
                // sequence becomes a null query.
                getSearchViewModel().setQuery(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) { }
        }
        quickSearch.addTextChangedListener(searchWatcher)
    }

    /**
     * Shows the panel with the given text and icon and hides the loading view and the list; a tap
     * hands fragment, this fragment and code to DelegatingClickListener.
     */
    fun showEmptyState(message: String, iconResource: Int, fragment: Fragment, code: Int) {
        emptyView.visibility = View.VISIBLE
        empty_content_txt.text = message
        empty_content_icon.setImageResource(iconResource)
        emptyView.setOnClickListener(DelegatingClickListener(fragment, this, code))
        loadingView.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    /**
     * Reverse of showEmptyState: only the list stays visible.
     */
    fun showContent() {
        recyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        loadingView.visibility = View.GONE
    }
}
