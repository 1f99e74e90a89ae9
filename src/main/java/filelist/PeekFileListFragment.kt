package filelist

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import app.channels.ui.BaseListFragment
import app.channels.ui.ChannelAdapter
import app.channels.ui.ChannelEventListener
import app.model.Channel
import com.brivetor.live.m3u8.player.App
import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity
import com.brivetor.live.m3u8.player.ui.main.homefragment.HomeViewModel
import com.brivetor.live.m3u8.player.ui.player.PlayerActivity
import iptv.live.m3u8.player.tvonline.R
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.launch
import viewmodels.BasePlaylistViewModel

/**
 * The channels page: the current playlist's channels (of the selected category, matching the
 * search text). A tap opens the player on the channel; the checkbox sets its favourite flag.
 */
open class PeekFileListFragment : BaseListFragment(), ChannelEventListener {

    val homeViewModel: HomeViewModel by activityViewModels()
    val refreshTrigger = ConflatedBroadcastChannel<Boolean>()
    var adapter: ChannelAdapter? = null

    override fun getSearchViewModel(): BasePlaylistViewModel = homeViewModel

    /** The channels this page lists. */
    open fun channels(): LiveData<PagedList<Channel>> = homeViewModel.homeItems

    open fun emptyMessage(): String = getString(R.string.no_channels)

    override fun getFragmentTitle(): String = getString(R.string.channels)

    /** As the other pages do: the top bar names this page, and the add button is the playlists page's. */
    override fun onResume() {
        super.onResume()
        val home = activity as? NewHomeActivity ?: return
        // Only as a pager page: the playlists page also puts a copy in the hidden fragment_container.
        if (view?.parent !== home.binding.mainContent.viewPager) return
        home.setTitleText(getFragmentTitle())
        home.setAddButtonVisible(false)
    }

    override fun loadData() {
        val channelAdapter = ChannelAdapter(requireContext(), this, App.instanceApp.adHelper, lifecycleScope, refreshTrigger)
        adapter = channelAdapter
        setupAdapter(channelAdapter)
        channels().observe(viewLifecycleOwner) { list ->
            channelAdapter.submitList(list)
            refreshTrigger.trySend(true)
            if (list.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
                empty_content_txt.text = emptyMessage()
                empty_content_icon.setImageResource(R.drawable.ic_channel_recycler)
                loadingView.visibility = View.GONE
                recyclerView.visibility = View.GONE
            } else {
                showContent()
            }
        }
    }

    override fun onChannelClicked(channel: Channel) {
        val intent = Intent(requireContext(), PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_URL, channel.streamURL)
            .putExtra(PlayerActivity.EXTRA_NAME, channel.channelName)
            .putExtra(PlayerActivity.EXTRA_FAVORITE, channel.favorite)
            .putExtra(PlayerActivity.EXTRA_PLAYLIST, channel.fileId)
        startActivity(intent)
    }

    override fun onFavoriteToggled(channel: Channel, favorite: Boolean) {
        val viewModel = getSearchViewModel()
        lifecycleScope.launch { viewModel.setFavorite(channel, favorite) }
    }
}
