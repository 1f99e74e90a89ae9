package viewmodels

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import app.channels.ui.SearchViewModel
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

    /** Sets a channel's favourite flag (by its stream URL). */
    suspend fun setFavorite(url: String, favorite: Boolean) = channelRepository.setFavorite(url, favorite)
}
