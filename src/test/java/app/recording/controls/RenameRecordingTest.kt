package app.recording.controls

import app.model.Recording
import app.model.Resource
import com.brivetor.live.m3u8.player.AppModule
import com.brivetor.live.m3u8.player.ui.recordings.RecordingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recordings page's rename: the new title is stored; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
class RenameRecordingTest {
    private val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    private val repository = AppModule.provideChannelRepository(AppModule.provideItemDao(db))

    @After
    fun close() = db.close()

    @Test
    fun aTitleIsStoredAndAnEmptyOneIsRefused() = runBlocking {
        val dao = repository.itemDao
        dao.insertEntry(Recording(null, "/rec/1700000000000.mkv", "1700000000000", "2000", "One"))
        val model = RecordingViewModel(repository)
        val row = dao.getEntries().single()

        val refused = model.renameRecording(row, "  ")
        assertTrue(refused is Resource.Error)
        assertEquals("One", dao.getEntries().single().title)

        val done = model.renameRecording(row, "Evening news")
        assertEquals("1 file renamed successfully", (done as Resource.Success<*>).data)
        assertEquals("Evening news", dao.getEntries().single().title)
    }
}
