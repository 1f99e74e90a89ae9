package mapper

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.Channel
import app.model.GroupSelection
import com.brivetor.live.m3u8.player.ui.main.favfragment.FavoriteViewModel
import viewmodels.BasePlaylistViewModel

/**
 * Turns (current playlist, (search text, category)) into the paged channels of that playlist:
 * only favourites for the favourites page, only the category's channels otherwise, and only names
 * holding the search text. No current playlist gives an empty list.
 */
class PlaylistItemsMapper(private val viewModel: BasePlaylistViewModel) :
    Function<Pair<GroupSelection?, Pair<String?, String?>?>, LiveData<PagedList<Channel>>> {

    override fun apply(input: Pair<GroupSelection?, Pair<String?, String?>?>): LiveData<PagedList<Channel>> {
        val file = input.first?.file
        val filter = input.second
        val args = ArrayList<Any>()
        val sql = StringBuilder("SELECT * FROM channels WHERE fileId = ?")
        args.add(file?.id ?: -1)
        if (viewModel is FavoriteViewModel) {
            sql.append(" AND favorite = 1")
        } else if (filter?.second != null) {
            sql.append(" AND groupTitle = ?")
            args.add(filter.second!!)
        }
        if (!filter?.first.isNullOrEmpty()) {
            sql.append(" AND channelName LIKE ?")
            args.add("%" + filter!!.first + "%")
        }
        sql.append(" ORDER BY id")
        if (file == null) return MutableLiveData(null)
        return viewModel.channelRepository.itemDao.getPagedItemsByQuery(SimpleSQLiteQuery(sql.toString(), args.toTypedArray()))
            .toLiveData(Config(20, 20, true, 60, Integer.MAX_VALUE))
    }
}
