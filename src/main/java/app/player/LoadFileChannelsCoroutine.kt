/*
 * Loads a playlist's channels and turns each into a drawer item, reporting progress through the
 * given LiveData scope. It emits Loading first, then Success with the item list, or Error if
 * loading or building throws. The item whose stream URL equals mediaUrl starts selected, so the
 * drawer highlights what is playing. Each item keeps its Channel as the tag, so the Channel can be
 * read back from a chosen item.
 */
package app.player

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataScope
import app.model.Channel
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.player.PlayerViewModel
import iptv.live.m3u8.player.tvonline.R
import android.content.Context
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

suspend fun PlayerViewModel.loadFileChannelsCoroutine(
    playlistId: Int,
    mediaUrl: String,
    context: Context,
    liveDataScope: LiveDataScope<Resource<*>>
) {
    liveDataScope.emit(Resource.Loading("Loading..."))
    try {
        val channels: List<Channel> =
            repository.loadChannels(playlistId)
        val items: MutableList<PrimaryDrawerItem> = ArrayList<PrimaryDrawerItem>()
        for (channel in channels) {
            val item =
                PrimaryDrawerItem()
            // A null channel name becomes an empty label instead of failing.
            item.name = StringHolder(channel.channelName ?: "")
            // Marks the channel that is currently playing
            item.isSelected = mediaUrl == channel.streamURL
            item.tag = channel
            // The color is looked up for every channel, but every item ends up with the same text
            // color.
            val color = ContextCompat.getColor(context, R.color.texttop)
            val style = ColorHolder()
            style.colorInt = color
            item.textColor = style
            // Items show one icon normally and another when selected.
            item.icon = ImageHolder(R.drawable.ic_tv_unselected_channel)
            item.selectedIcon = ImageHolder(R.drawable.ic_tv_selected_channel)
            items.add(item)
        }
        liveDataScope.emit(Resource.Success(items))
    } catch (e: Exception) {
        liveDataScope.emit(
            Resource.Error(e)
        )
        Log.e(tag, "loadFileChannels: ", e)
    }
}
