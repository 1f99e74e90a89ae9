package app.channels.ui

import app.model.Channel

/** What a channel row reports: a tap on the row or its card, and its favourite checkbox. */
interface ChannelEventListener {
    fun onChannelClicked(channel: Channel)

    fun onFavoriteToggled(channel: Channel, favorite: Boolean)

    /** A tap on the row: the same as a tap on its card. */
    fun onItemClick(channel: Channel) = onChannelClicked(channel)
}
