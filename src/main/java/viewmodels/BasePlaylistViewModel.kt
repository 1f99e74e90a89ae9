package viewmodels

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import app.channels.ui.SearchViewModel
import app.model.Channel
import app.model.ChannelRepository
import app.model.GroupSelection
import livedata.CombinedLiveData
import viewmodel.TabSelectionListener

/**
 * A channel list's view model: [primarySource] is the current playlist with its groups,
 * [secondarySource] the search text with the selected category.
 */
open class BasePlaylistViewModel(val channelRepository: ChannelRepository) : SearchViewModel() {

    @JvmField
    val primarySource: LiveData<GroupSelection> = channelRepository.itemDao.observeCurrentFile()

    @JvmField
    val secondarySource: LiveData<Pair<String?, String?>> = CombinedLiveData(query, TabSelectionListener.selectedGroup)

    /** Sets this channel row's favourite flag; the same stream in another row or playlist keeps its own. */
    suspend fun setFavorite(channel: Channel, favorite: Boolean) {
        channel.favorite = favorite
        channelRepository.itemDao.updateItem(channel)
    }
}
