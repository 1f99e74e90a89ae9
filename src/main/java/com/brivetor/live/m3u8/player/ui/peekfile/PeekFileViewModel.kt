/*
 * Serves a paged, searchable list of imported playlist files and imports M3U files into the
 * channel database. Progress and results are reported as Resource values through LiveData. The
 * inherited query drives the file list. Renaming, deleting and choosing the current file are
 * handed to coroutine objects that take this model. parseFile checks that the file exists and
 * parses it off the main thread. It then inserts one MediaFile row, builds Channel rows linked to
 * the new id, inserts them in one batch and reloads that file's channels.
 */
package com.brivetor.live.m3u8.player.ui.peekfile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.channels.ui.SearchViewModel
import app.ui.DeleteSelectedFilesCoroutine
import app.ui.RenameSelectedFilesCoroutine
import app.ui.SetCurrentFileCoroutine
import app.model.Channel
import app.model.ListItem
import app.model.MediaFile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m3u.parseM3u
import app.model.ChannelRepository
import app.model.Resource
import java.io.File
import java.text.DateFormat
import java.util.Date

@HiltViewModel
class PeekFileViewModel @Inject constructor(
    val repository: ChannelRepository
) : SearchViewModel() {

    /**
     * The arguments are pageSize 20, prefetchDistance 20, placeholders on, initial load 60 and
     * maxSize Int.MAX_VALUE. So the first load fetches three pages, and each later page of 20 is
     * fetched when scrolling comes within 20 items of the loaded edge. Loaded pages are never
     * dropped.
     */
    val cacheConfig = Config(20, 20, true, 60, Integer.MAX_VALUE)

    /** The imported files with their channel counts; a search text keeps the titles holding it. */
    val files: LiveData<PagedList<ListItem>> = Transformations.switchMap(query) { text ->
        val dao = repository.itemDao
        (if (text.isNullOrEmpty()) dao.getPagedItems() else dao.getPagedItemsByName("%$text%")).toLiveData(cacheConfig)
    }

    /**
     * The liveData builder passes its scope to the coroutine object so it can emit Resource
     * states, and the work starts only once the result is observed.
     */
    fun renameSelectedFilesCoroutine(file: MediaFile, newTitle: String): LiveData<Resource<Any>> =
        liveData { RenameSelectedFilesCoroutine(this@PeekFileViewModel, file, newTitle)(this) }

    fun deleteSelectedFilesCoroutine(file: MediaFile): LiveData<Resource<Any>> =
        liveData { DeleteSelectedFilesCoroutine(this@PeekFileViewModel, file)(this) }

    /**
     * This is launched without returning a result, and viewModelScope cancels it when the
     * ViewModel is cleared.
     */
    fun setCurrentFileCoroutine(id: Int) {
        viewModelScope.launch { SetCurrentFileCoroutine(this@PeekFileViewModel, id)() }
    }

    /**
     * Emissions go in this order: one start Loading, then either an Error or per-channel Loading
     * values with a percentage, and finally Success.
     */
    fun parseFile(path: String, url: String): LiveData<Resource<*>> = liveData {
        this.emit(Resource.Loading("Parsing start..."))
        val file = File(path)
        // A missing file ends the block before anything is written to the database.
        if (!file.exists()) {
            this.emit(Resource.Error(Exception("File not found")))
            return@liveData
        }

        try {
            // Only parsing moves to the IO dispatcher, while the inserts and emissions continue in
            // the liveData block's own context.
            val playlist = withContext(Dispatchers.IO) {
                parseM3u(path)
            }

            // A null or empty playlist ends the block before the MediaFile row is inserted.
            if (playlist == null || playlist.items.isEmpty()) {
                this.emit(Resource.Error(Exception("File empty or not supported")))
                return@liveData
            }
            val fileName = file.name
            val filePath = file.path
            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
            val lastModified = dateFormat.format(Date(file.lastModified()))
            val insertedOn = dateFormat.format(Date())
            // The id returned here links every Channel built below to this file.
            val lastAddedId = repository.itemDao.insertInfo(
                mediaFile = MediaFile(
                    0,
                    fileName,
                    filePath,
                    insertedOn,
                    lastModified,
                    false,
                    url
                )
            )
            // A non-positive id stops the import before any channels are built.
            if (lastAddedId <= 0) {
                this.emit(Resource.Error(Exception("Filed to insert file !")))
                return@liveData
            }
            val channelList = mutableListOf<Channel>()
            for ((index, item) in playlist.items.withIndex()) {
                // Items without a name are skipped, but they still count in the percentage's
                // denominator.
                val itemName = item?.name ?: continue
                val channel = Channel(0, lastAddedId.toInt(), false).apply {
                    channelName = itemName
                    streamURL = item.url
                    logoURL = item.logo
                    groupTitle = item.group
                    epg = item.epg
                }
                channelList.add(channel)
                // This pauses 2 ms for each item between progress emissions, so a 1000-item
                // playlist spends at least 2 s in this loop.
                delay(2)
                // For example, with 50 items, index 25 gives 2500 / 50 = 50 percent and the last
                // index 49 gives 98. Loading never reaches 100, and Success follows instead.
                this.emit(Resource.Loading(itemName, (index * 100) / playlist.items.size))
            }
            // All channels go in as one batch after the loop, and the count in the Success message
            // is the number of ids this call returns.
            val insertedIds = repository.itemDao.insertItems(*channelList.toTypedArray())
            repository.loadChannels(lastAddedId.toInt(), 0L)
            this.emit(Resource.Success("${insertedIds.size} channels added successfully"))
        } catch (e: Exception) {
            this.emit(Resource.Error(e))
            Log.e(TAG, "parseFile: ", e)
        }
    }

    companion object {
        private const val TAG = "PeekFileViewModel"

    }
}
