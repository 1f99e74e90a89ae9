/*
 * Opens the home activity on its recordings page over one real video file and its database row,
 * then drives the list row. The tests check the row's labels, the tap that starts the player, and
 * the popup menu's rename, share and delete. Setup writes the video with ffmpeg, which must be on
 * the PATH, and inserts the Recording row before launching, so the page finds the row on its first
 * load. The idle helper pumps the main looper and forces a layout each round. This lets Room's
 * results reach the screen and the list create its rows, and every check that waits on the
 * database goes through it.
 */
package app.recording.controls

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Recording
import com.brivetor.live.m3u8.player.AppModule
import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity
import iptv.live.m3u8.player.tvonline.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The recordings page (page 4 of the home screen) over a recording made by the test. */
@RunWith(RobolectricTestRunner::class)
class RecordingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<NewHomeActivity>
    private val home get() = controller.get()
    /**
     * Exactly one RecordingsFragment must be attached; single throws if there are none or several.
     */
    private val page get() = home.supportFragmentManager.fragments.filterIsInstance<RecordingsFragment>().single()
    private val list get() = page.requireView().findViewById<RecyclerView>(R.id.rvRecordingVideos)
    private lateinit var video: File

    /** A 2 s video where the player keeps its recordings, and its row, before the page opens. */
    @Before
    fun record() {
        // The file sits in the recording folder under the app's external files directory, the path
        // that the share test's content URI maps.
        video = File(app.getExternalFilesDir(null), "recording/1700000000000.mkv")
        video.parentFile!!.mkdirs()
        // The testsrc source runs for 2 seconds at one frame per second in 32×24 pixels, encoded
        // as MPEG-2. This keeps the file tiny but still a real video.
        val ffmpeg = ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=32x24:rate=1",
            "-c:v", "mpeg2video", video.path).redirectErrorStream(true).start()
        assertEquals(0, ffmpeg.waitFor())
        // The row is inserted through a database instance that is closed again before the activity
        // starts. Its stored duration of 65000 is what the page shows, not the video's 2 seconds.
        val db = AppModule.provideDatabase(app)
        db.itemDao().insertEntry(Recording(null, video.path, "1700000000000", "65000", "Evening news"))
        db.close()
        controller = Robolectric.buildActivity(NewHomeActivity::class.java,
            Intent(app, NewHomeActivity::class.java).putExtra("type", "recordings")).setup()
        idle { home.binding.mainContent.viewPager.currentItem == 3 && list.childCount == 1 }
    }

    @After
    fun close() = controller.pause().stop().destroy().let { }

    /** Runs the main looper, letting Room's threads work, until done holds. */
    private fun idle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A fixed 1080×1920 measure and layout pass gives the list a size, so it creates the
            // row views that childCount and getChildAt read.
            home.binding.drawerLayout.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            home.binding.drawerLayout.layout(0, 0, 1080, 1920)
            // The first four rounds always run, giving work started just before the call 80 ms of
            // looper time before done is trusted; 300 rounds bound the wait.
            if (it > 3 && done()) return
            Thread.sleep(5)
        }
        throw AssertionError("condition not reached")
    }

    private fun row(): View = list.getChildAt(0)
    private fun text(id: Int) = row().findViewById<TextView>(id).text.toString()
    /**
     * Reads the rows straight from the DAO that the page's view model uses, bypassing the screen.
     */
    private fun rows() = page.searchViewModel.repository.itemDao.getEntries()

    private fun menu(item: Int) {
        row().findViewById<View>(R.id.img_menu).performClick()
        // The row's menu button opens a popup window, and the item is then clicked inside that
        // window's content view.
        page.popupWindow!!.contentView.findViewById<View>(item).performClick()
    }

    @Test
    fun theRecordingIsListedAndItsTapOpensThePlayer() {
        assertEquals(View.GONE, page.emptyView.visibility)
        assertEquals("Evening news", text(R.id.video_title))
        // The stored 65000 ms is 65 seconds, shown as 00:01:05.
        assertEquals("00:01:05", text(R.id.durat_vid))
        // Formatting the expected date with the same pattern in the default time zone keeps the
        // check valid wherever the test runs.
        assertEquals("(" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(1700000000000)) + ")", text(R.id.vide_date))

        row().findViewById<View>(R.id.main_item).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RecordingPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(video.path, started.getStringExtra("video_path"))
        assertEquals("Evening news", started.getStringExtra("video_title"))
    }

    @Test
    fun rowMenuRenamesSharesAndDeletes() {
        menu(R.id.txt_rename)
        val rename = ShadowDialog.getLatestDialog()
        val input = rename.findViewById<EditText>(R.id.file_name_input)
        assertEquals("Evening news", input.text.toString())
        // Blank input is refused with a toast, and the dialog stays open.
        input.setText("  ")
        rename.findViewById<View>(R.id.btn_rename).performClick()
        assertEquals(app.getString(R.string.file_name_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(rename.isShowing)
        input.setText("Late show ")
        rename.findViewById<View>(R.id.btn_rename).performClick()
        // The trailing space is trimmed before saving. The wait lasts until the dialog closes and
        // both the database row and the visible title show the new name.
        idle { !rename.isShowing && rows().single().title == "Late show" && text(R.id.video_title) == "Late show" }

        menu(R.id.txt_share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI carries the recording's path below the files directory, under the provider's
        // authority.
        assertEquals("content://iptv.live.m3u8.player.tvonline.provider/recording/1700000000000.mkv", uri.toString())
        // The provider answers for the recording's file (its name and size).
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(video.name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(video.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }

        menu(R.id.txt_delete)
        val confirm = ShadowDialog.getLatestDialog()
        // Cancel leaves the row in place. The delete button then removes both the row and the
        // video file, and the page shows its empty view with the message.
        confirm.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals(1, rows().size)
        menu(R.id.txt_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        idle { rows().isEmpty() && page.emptyView.visibility == View.VISIBLE }
        assertFalse(video.exists())
        assertEquals(app.getString(R.string.no_recordings_yet), page.requireView().findViewById<TextView>(R.id.empty_content_txt).text.toString())
    }
}
