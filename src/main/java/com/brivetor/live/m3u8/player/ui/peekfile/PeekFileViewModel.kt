package com.brivetor.live.m3u8.player.ui.peekfile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.Config
import base.BaseViewModel
import app.core.UiUtils
import entity.Channel
import entity.MediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m3u.parseM3u
import app.model.ChannelRepository
import app.model.Resource
import java.io.File
import java.text.DateFormat
import java.util.Date

class PeekFileViewModel(
    private val repository: ChannelRepository
) : BaseViewModel() {

    /**
     * Page size 20, prefetch 20, placeholders on, first load 60, and no size cap, so loaded pages
     * are never dropped.
     */
    val cacheConfig = Config(20, 20, true, 60, Integer.MAX_VALUE)

    /**
     * Emits Loading, then per-item progress, then a single Success or Error.
     */
    fun parseFile(path: String, url: String): LiveData<Resource<*>> = liveData {
        this.emit(Resource.Loading("Parsing start..."))
        val file = File(path)
        if (!file.exists()) {
            this.emit(Resource.Error(Exception("File not found")))
            return@liveData
        }

        try {
            val playlist = withContext(Dispatchers.IO) {
                parseM3u(path)
            }

            // A null or empty playlist stops here, before any row is written.
            if (playlist == null || playlist.items.isEmpty()) {
                this.emit(Resource.Error(Exception("File empty or not supported")))
                return@liveData
            }
            val fileName = file.name
            val filePath = file.path
            val date = DateFormat.getDateInstance(DateFormat.MEDIUM)
            val date2 = date.format(Date(file.lastModified()))
            val date3 = date.format(Date())
            val lastAddedId = repository.itemDao.insertInfo(
                mediaFile = MediaFile(
                    0,
                    fileName,
                    filePath,
                    date2,
                    date3,
                    false,
                    url
                )
            )
            // An id of zero or below counts as a failed insert, and no channels are built.
            if (lastAddedId <= 0) {
                this.emit(Resource.Error(Exception("Filed to insert file !")))
                return@liveData
            }
            val channelList = mutableListOf<Channel>()
            for ((index, item) in playlist.items.withIndex()) {
                // Items without a name are skipped, but progress still divides by the full item
                // count.
                val itemName = item?.name ?: continue
                val channel = Channel(0, lastAddedId.toInt(), false).apply {
                    name = itemName
                    this.url = item.url
                    logo = item.logo
                    group = item.group
                    epg = item.epg
                }
                channelList.add(channel)
                kotlinx.coroutines.delay(2)
                // With 20 items, index 5 reports 25 and the last reports 95, never 100.
                this.emit(Resource.Loading(itemName, (index * 100) / playlist.items.size))
            }
            val deletedRowCount = repository.itemDao.deleteItems(*channelList.toTypedArray())
            repository.loadChannels(lastAddedId.toInt(), 0L)
            this.emit(Resource.Success("${deletedRowCount.size} channels added successfully"))
        } catch (e: Exception) {
            this.emit(Resource.Error(e))
            Log.e(TAG, "parseFile: ", e)
        }
    }

    companion object {
        private const val TAG = "PeekFileViewModel"

    }
}
