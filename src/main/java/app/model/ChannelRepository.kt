package app.model

import app.playlist.ItemDao
import kotlinx.coroutines.delay
import java.io.File

/**
 * How the screens reach the playlist database: the DAO itself, and the steps that take more
 * than one DAO call or name a DAO call for what the screen does.
 */
class ChannelRepository(@JvmField val itemDao: ItemDao) {

    /** The playable channels (with a name and a stream URL) of one playlist file. */
    suspend fun loadChannels(fileId: Int): List<Channel> = itemDao.getItemsByFileId(fileId)

    /** After an import: waits [delayMillis], makes this file the current one and returns its playable channels. */
    suspend fun loadChannels(fileId: Int, delayMillis: Long): List<Channel> {
        delay(delayMillis)
        setCurrentFile(fileId)
        return loadChannels(fileId)
    }

    /** Makes this file the current one; every other file stops being current. */
    suspend fun setCurrentFile(fileId: Int) = itemDao.setCurrentFile(fileId)

    /** Sets the favourite flag of the channel with this stream URL; an unknown URL changes nothing. */
    suspend fun setFavorite(url: String, favorite: Boolean) {
        val channel = itemDao.findItemByUrl(url) ?: return
        channel.favorite = favorite
        itemDao.updateItem(channel)
    }

    /** Deletes a recording's row and its video file; returns the number of rows deleted. */
    suspend fun delete(recording: Recording): Int {
        val deleted = itemDao.deleteEntry(recording)
        recording.thumbnail?.let { File(it).delete() }
        return deleted
    }

    /** Stores a recording's changed title and returns the number of rows updated. */
    suspend fun rename(recording: Recording): Int = itemDao.updateEntry(recording)
}
