package mappers

import androidx.arch.core.util.Function
import androidx.paging.PagedList
import app.model.ListItem
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel

/** Passes the playlist files on to the list as they come from the view model. */
class FileMapper(private val viewModel: PeekFileViewModel) : Function<PagedList<ListItem>, PagedList<ListItem>> {
    override fun apply(input: PagedList<ListItem>): PagedList<ListItem> = input
}
