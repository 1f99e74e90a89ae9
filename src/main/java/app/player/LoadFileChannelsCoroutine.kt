package app.player

import android.graphics.Typeface
import android.graphics.drawable.shapes.RectShape
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataScope
import app.model.Channel
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.player.PlayerViewModel
import iptv.live.m3u8.player.tvonline.R
import android.content.Context
import com.mikepenz.materialdrawer.holder.ColorHolder as TextStyle
import com.mikepenz.materialdrawer.holder.ImageHolder as IconResource
import com.mikepenz.materialdrawer.holder.StringHolder as TitleText
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem as ChannelItem

suspend fun PlayerViewModel.loadFileChannelsCoroutine(
    playlist: Int,
    mediaUrl: String,
    context: Context,
    liveDataScope: LiveDataScope<Resource<*>>
) {
    // Loading is emitted first, so observers see it before any result or error.
    liveDataScope.emit(Resource.Loading("Loading..."))
    try {
        // Created but not used by the item styling below
        val shape = RectShape()
        val font = Typeface.create("sans-serif-light", Typeface.NORMAL)
        val channels: List<Channel> =
            repository.loadChannels(playlist)
        val items: MutableList<ChannelItem> = ArrayList<ChannelItem>()
        for (it in channels) {
            val item =
                ChannelItem()
            // A channel with a null name gets an empty title.
            item.name = TitleText(it.channelName ?: "")
            // Marks the channel that is currently playing
            item.isSelected = mediaUrl == it.streamURL
            item.tag = it
            val color = ContextCompat.getColor(context, R.color.texttop)
            val style = TextStyle()
            style.colorInt = color
            item.textColor = style
            item.icon = IconResource(R.drawable.ic_tv_unselected_channel)
            item.selectedIcon = IconResource(R.drawable.ic_tv_selected_channel)
            items.add(item)
        }
        // Emitted once with the whole list; an empty playlist gives Success with an empty list.
        liveDataScope.emit(Resource.Success(items))
    } catch (e: Exception) {
        liveDataScope.emit(
            Resource.Error(e)
        )
        Log.e(tag, "loadFileChannels: ", e)
    }
}
