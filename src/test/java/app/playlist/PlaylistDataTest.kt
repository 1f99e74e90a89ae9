/*
 * Opens the app's Room database through AppModule on the Robolectric application, and works with
 * it through the repository, its item DAO and PeekFileViewModel. Imports go through parseFile,
 * whose LiveData result is awaited. The other tests insert MediaFile and Channel rows directly and
 * read them back through the view model's paged list or the repository. The await helper observes
 * a LiveData and pumps the main looper until a condition holds, because Room runs queries on
 * background threads and posts the results to the main thread.
 */
package app.playlist

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.model.Channel
import app.model.ListItem
import app.model.MediaFile
import app.model.Resource
import com.brivetor.live.m3u8.player.AppModule
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.DateFormat
import java.time.Duration
import java.util.Date

/** The playlist database as AppModule builds it for the app, with the import and the screens' view models. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDataTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppModule.provideDatabase(app)
    private val repository = AppModule.provideChannelRepository(AppModule.provideItemDao(db))
    private val dao = repository.itemDao

    @After
    fun close() = db.close()

    /** Runs the main looper, letting Room's threads work, until the value passes done. */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        // LiveData built by Room needs an active observer to start its query. The callback does
        // nothing, because the value is read directly.
        val observer = Observer<T> {}
        observeForever(observer)
        // Each of the 500 rounds advances the main looper by 10 ms and sleeps 5 ms so Room's
        // threads can run. On failure, the message shows the last value.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done(value)) return value.also { removeObserver(observer) }
            Thread.sleep(5)
        }
        throw AssertionError("still $value")
    }

    /**
     * Loading states and null are skipped; only a finished Success or Error ends the wait.
     */
    private fun <R : Resource<*>> LiveData<R>.result() = await { it is Resource.Success<*> || it is Resource.Error }

    private fun file(name: String, text: String) = File(app.cacheDir, name).apply { writeText(text) }

    private fun channel(fileId: Int, name: String, group: String) =
        Channel(0, fileId, false).apply { channelName = name; streamURL = "http://127.0.0.1/$name"; groupTitle = group }

    @Test
    fun importStoresOneFileAndItsChannels() {
        // The first entry ends in CRLF, and both its group title and its name contain commas; the
        // blank line between the entries must be skipped.
        val m3u = file("news.m3u", "#EXTM3U\n#EXTINF:-1 tvg-id=\"one.tv\" tvg-logo=\"http://127.0.0.1/1.png\" group-title=\"News, World\",One, HD\r\n" +
                "http://127.0.0.1/one.m3u8\n\n#EXTINF:-1 group-title=\"Films\",Two\nhttp://127.0.0.1/two.m3u8\n")
        // A fixed modification time lets the expected modification date be formatted from the file
        // itself.
        m3u.setLastModified(1_577_836_800_000L)
        val result = PeekFileViewModel(repository).parseFile(m3u.path, "http://127.0.0.1/news.m3u").result()
        assertEquals("2 channels added successfully", (result as Resource.Success<*>).data)

        val item = dao.observeItems().await()!!.single()
        assertEquals(2, item.count)
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        // The imported file is left the current one.
        assertEquals(MediaFile(item.file!!.id, "news.m3u", m3u.path, format.format(Date()), format.format(Date(m3u.lastModified())), true,
                "http://127.0.0.1/news.m3u"), dao.getInfoById(item.file!!.id))
        val channels = runBlocking { repository.loadChannels(item.file!!.id) }
        // The name keeps its own comma, and the comma inside the quoted group title is not taken
        // as the name separator.
        assertEquals(listOf("One, HD", "Two"), channels.map { it.channelName })
        assertEquals(listOf("http://127.0.0.1/one.m3u8", "http://127.0.0.1/two.m3u8"), channels.map { it.streamURL })
        // The second entry has no tvg-logo, so its logo stays null.
        assertEquals(listOf("http://127.0.0.1/1.png", null), channels.map { it.logoURL })
        assertEquals(listOf("News, World", "Films"), channels.map { it.groupTitle })
    }

    @Test
    fun importRejectsEmptyForeignAndMissingFiles() {
        val model = PeekFileViewModel(repository)
        fun error(path: String) = (model.parseFile(path, "").result() as Resource.Error).exception.message
        assertEquals("File empty or not supported", error(file("empty.m3u", "").path))
        // A text file that is not a playlist gets the same message as an empty one.
        assertEquals("File empty or not supported", error(file("notes.txt", "#notes\nhello\n").path))
        assertEquals("File not found", error(File(app.cacheDir, "gone.m3u").path))
        // None of the three failed imports leaves a playlist behind.
        assertEquals(emptyList<ListItem>(), dao.observeItems().await())
    }

    @Test
    fun playlistsListWithTheirCountsAndSearchByTitle() {
        // insertInfo returns the new row id as a Long, which becomes the fileId of the channels
        // below.
        val tv = runBlocking { dao.insertInfo(MediaFile(0, "tv.m3u", "/tv.m3u", "a", "b", false, "u")) }.toInt()
        val radio = runBlocking { dao.insertInfo(MediaFile(0, "radio.m3u", "/radio.m3u", "a", "b", false, null)) }.toInt()
        runBlocking { dao.insertItems(channel(tv, "a", "News"), channel(tv, "b", "Films"), channel(radio, "r", "Music")) }

        val model = PeekFileViewModel(repository)
        val all = model.files.await { it?.size == 2 }!!
        // Each ListItem pairs a file with its channel count: two for tv and one for radio.
        assertEquals(listOf(ListItem(MediaFile(tv, "tv.m3u", "/tv.m3u", "a", "b", false, "u"), 2), ListItem(MediaFile(radio, "radio.m3u", "/radio.m3u", "a", "b", false, null), 1)), all.snapshot())
        // The query adi is found inside radio.m3u but not in tv.m3u, so only the radio playlist
        // remains.
        model.setQuery("adi")
        assertEquals(listOf(radio), model.files.await { it?.size == 1 }!!.snapshot().map { it.file!!.id })
    }

    @Test
    fun deletingAPlaylistDeletesItsChannels() {
        val tv = runBlocking { dao.insertInfo(MediaFile(0, "tv.m3u", "/tv.m3u", "a", "b", false, null)) }.toInt()
        runBlocking { dao.insertItems(channel(tv, "a", "News"), channel(tv, "b", "Films")) }
        // Exactly one file row is deleted, and afterwards no channel rows are found under its id.
        assertEquals(1, runBlocking { dao.deleteInfo(dao.getInfoById(tv)!!) })
        assertEquals(emptyList<Channel>(), runBlocking { repository.loadChannels(tv) })
    }
}
