package app.playlist

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import app.model.Channel
import app.model.ListItem
import app.model.MediaFile
import app.model.Recording
import app.model.GroupSelection

/**
 * Reads and writes the playlist database; PlaylistDao implements it. Suspend functions run on
 * Room's executors, so they may be called from any thread.
 */
interface ItemDao {

    /** The channels of one file that have both a name and a stream URL. */
    suspend fun getItemsByFileId(fileId: Int): List<Channel>

    /** The first channel whose stream URL matches url as a LIKE pattern, or null. */
    suspend fun findItemByUrl(url: String?): Channel?

    /**
     * The caller supplies the SQL text, and each page re-runs that query.
     */
    fun getPagedSearchResults(sql: SupportSQLiteQuery): DataSource.Factory<Int, Channel>

    fun getPagedItemsByQuery(sql: SimpleSQLiteQuery): DataSource.Factory<Int, Channel>

    fun getPagedItemsByName(keyword: String): DataSource.Factory<Int, ListItem>

    fun observeItems(): LiveData<List<ListItem>>

    fun getPagedItems(): DataSource.Factory<Int, ListItem>

    fun getInfoById(id: Int): MediaFile?

    suspend fun insertInfo(mediaFile: MediaFile): Long

    suspend fun deleteInfo(info: MediaFile): Int

    /** Returns the number of rows updated. */
    suspend fun updateInfo(info: MediaFile): Int

    suspend fun updateItem(item: Channel)

    /** Marks the file with this id as the current one and every other file as not current. */
    suspend fun setCurrentFile(id: Int)

    suspend fun insertItems(vararg items: Channel): List<Long>

    /** The current file with the group titles of its channels; null when no file is current. */
    fun observeCurrentFile(): LiveData<GroupSelection>

    /**
     * These are plain blocking calls, unlike the suspend methods, so call them off the main
     * thread.
     */
    fun insertEntry(entry: Recording): Long

    /** Returns the number of rows updated. */
    suspend fun updateEntry(entry: Recording): Int

    suspend fun deleteEntry(entry: Recording): Int

    fun observeEntries(): LiveData<List<Recording>>

    fun getEntries(): List<Recording>


}
