/*
 * Runs the player screen against a local HTTP server that serves two HLS channels made by ffmpeg.
 * The tests check playback start, the retry on failure, the favourite toggle, channel switching
 * with its click count, recording and the cast lock. A class-wide setup renders the streams once
 * and starts the server. Every request path goes into a shared list, which the handler also uses
 * to grow each playlist and which the tests poll for progress. Each test stores a playlist row
 * with two channels, then opens the player and drives the main looper through waitFor while the
 * player, Room and the server run on their own threads.
 */
package com.brivetor.live.m3u8.player.ui.player

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

import app.dialog.isShowing as prDialogShowing
import app.model.Channel
import app.model.MediaFile
import app.player.GlobalDrawerState
import app.playlist.ItemDao
import com.android.billingclient.api.BillingClient
import com.brivetor.live.m3u8.player.App
import com.brivetor.live.m3u8.player.AppModule
import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity
import com.sun.net.httpserver.HttpServer
import filelist.PeekFileListFragment
import iptv.live.m3u8.player.tvonline.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.Collections

/**
 * The live player over a tiny HLS stream (made with ffmpeg, served by the test on 127.0.0.1):
 * two channels of one playlist, each a live playlist of one-second segments that grows by one
 * segment at each reload, as a live stream does.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var dao: ItemDao
    private lateinit var one: Channel
    private lateinit var two: Channel

    companion object {
        private lateinit var server: HttpServer
        private lateinit var root: File
        /**
         * Written by the server's handler thread and read by the test thread, hence the
         * synchronized wrapper; the per-path counts also decide how much of each playlist is
         * served.
         */
        private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

        @BeforeClass @JvmStatic
        fun serve() {
            root = Files.createTempDirectory("hls").toFile()
            for (name in listOf("one", "two")) {
                val dir = File(root, name).apply { mkdirs() }
                // Twenty seconds of a 10 fps test pattern are cut into one-second segments, and a
                // list size of 0 keeps every segment in the written playlist, so the handler has
                // about twenty to hand out.
                val ffmpeg = ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=20:size=64x48:rate=10",
                    "-c:v", "mpeg2video", "-f", "hls", "-hls_time", "1", "-hls_list_size", "0", File(dir, "index.m3u8").path)
                    .redirectErrorStream(true).start()
                // A missing or failing ffmpeg fails the whole class here, before any test runs.
                assertEquals(0, ffmpeg.waitFor())
            }
            // Port 0 lets the system pick a free port; url reads it back from the bound address.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { ex ->
                requests.add(ex.requestURI.path)
                // The request path is resolved under the temp root, so /one/index.m3u8 maps to the
                // first channel's playlist and unknown paths find no file.
                val file = File(root, ex.requestURI.path)
                if (file.isFile) {
                    var bytes = file.readBytes()
                    if (file.name == "index.m3u8") {
                        // A live playlist: no end tag, and one more segment (two lines) at each request.
                        val lines = file.readLines().filter { it != "#EXT-X-ENDLIST" }
                        // The path was logged just above, so the count includes this request: the
                        // first fetch keeps 4 + 2·2 = 8 lines (four head lines and two segments),
                        // the second keeps 10, and so on; each channel grows on its own count.
                        val shown = 4 + 2 * (1 + requests.count { it == ex.requestURI.path })
                        bytes = (lines.take(shown).joinToString("\n") + "\n").toByteArray()
                    }
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    ex.responseBody.use { it.write(bytes) }
                } else {
                    // A length of -1 sends the 404 with no body.
                    ex.sendResponseHeaders(404, -1)
                }
                ex.close()
            }
            server.start()
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop(0)
            root.deleteRecursively()
        }

        fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name/index.m3u8"
    }

    @Before
    fun channels() {
        // The DAO is built directly over the app module's database.
        dao = AppModule.provideItemDao(AppModule.provideDatabase(app))
        runBlocking {
            val fileId = dao.insertInfo(MediaFile(0, "tv.m3u", "/tv.m3u", "", "", true, "")).toInt()
            dao.insertItems(Channel(0, fileId, false).apply { channelName = "One"; streamURL = url("one") },
                Channel(0, fileId, false).apply { channelName = "Two"; streamURL = url("two") })
            // Reads the channels back so one and two carry the ids the database assigned; the
            // destructuring takes the first two rows in the order the DAO returns them.
            val (a, b) = dao.getItemsByFileId(fileId)
            one = a
            two = b
        }
        // Drops requests left from an earlier test, so each test's counts and playlist growth
        // start from zero.
        requests.clear()
        // Both flags are static; each test starts with no recording running and no purchase dialog
        // marked as shown.
        PlayerActivity.isRecording = false
        prDialogShowing = false
    }

    @After
    fun release() {
        // The drawer is held statically; clearing it keeps one test's drawer from answering in the
        // next.
        GlobalDrawerState.drawer = null
    }

    private fun open(channel: Channel): PlayerActivity {
        val intent = Intent(app, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_NAME, channel.channelName)
            .putExtra(PlayerActivity.EXTRA_URL, channel.streamURL)
            .putExtra(PlayerActivity.EXTRA_FAVORITE, channel.favorite)
            .putExtra(PlayerActivity.EXTRA_PLAYLIST, channel.fileId)
        // The four extras mirror a channel row: its name, URL, favourite flag and the playlist's
        // file id.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (the player's and Room's threads run meanwhile) until done holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // At most 1000 rounds of 10 ms looper time plus 10 ms of real sleep, so other threads get
        // about ten seconds before it fails naming what it waited for.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aTappedChannelPlaysItsStreamFromTheServer() {
        val home = Robolectric.buildActivity(NewHomeActivity::class.java,
            Intent(app, NewHomeActivity::class.java).putExtra("type", "channels")).setup().get()
        val page = home.supportFragmentManager.fragments.first { it.javaClass == PeekFileListFragment::class.java } as PeekFileListFragment
        waitFor("the channel rows") {
            // RecyclerView creates its rows only during layout, so each poll measures and lays out
            // the drawer at 1080×1920 until both channel rows exist.
            home.binding.drawerLayout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            home.binding.drawerLayout.layout(0, 0, 1080, 1920)
            page.recyclerView.childCount == 2
        }
        page.recyclerView.getChildAt(0).performClick()

        // Robolectric records the started intent instead of launching it, so the player is built
        // from that intent here.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("One", activity.findViewById<TextView>(R.id.txtChannelTitle).text.toString())
        assertEquals(url("one"), activity.currentUrl)
        // The channel drawer lists the channels of the tapped channel's playlist.
        waitFor("the drawer's channels") { GlobalDrawerState.drawer!!.drawerItems.size == 2 }
        // A fetched .ts path shows the player went past the playlist to real segments.
        waitFor("the stream to load") { activity.isPlaybackStarted && requests.any { it.endsWith(".ts") } }
        assertTrue(requests.contains("/one/index.m3u8"))
    }

    @Test
    fun aFailingStreamIsRetriedAfterOneSecond() {
        // There is no gone directory under the root, so every fetch of this playlist gets a 404.
        val activity = open(Channel(0, one.fileId, false).apply { channelName = "Gone"; streamURL = url("gone") })
        waitFor("the first attempt to fail") { activity.pendingSession != null }
        val asked = requests.count { it == "/gone/index.m3u8" }
        // 900 ms of looper time must bring no new fetch, so the retry is held back for the full
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(asked, requests.count { it == "/gone/index.m3u8" })
        waitFor("the retry") { requests.count { it == "/gone/index.m3u8" } > asked }
        // The retry stays on the same URL rather than moving to another channel.
        assertEquals(url("gone"), activity.currentUrl)
    }

    @Test
    fun theFavouriteToggleIsStoredAndTheIconFollows() {
        val activity = open(one)
        val drawer = GlobalDrawerState.drawer!!
        waitFor("the drawer's channels") { drawer.drawerItems.size == 2 }
        // The tap flips the flag at once, while the database write lands later, which is why the
        // DAO is polled next.
        activity.findViewById<android.view.View>(R.id.btnFavorite).performClick()
        assertTrue(activity.isFavorite)
        waitFor("the favourite to be stored") { runBlocking { dao.findItemByUrl(url("one"))!!.favorite } }
        // Switching away and back shows the flag just set.
        drawer.onDrawerItemClickListener!!.onItemClick(null, 1, drawer.drawerItems[1])
        assertFalse(activity.isFavorite)
        drawer.onDrawerItemClickListener!!.onItemClick(null, 0, drawer.drawerItems[0])
        assertTrue(activity.isFavorite)
        activity.findViewById<android.view.View>(R.id.btnFavorite).performClick()
        waitFor("the favourite to be cleared") { runBlocking { !dao.findItemByUrl(url("one"))!!.favorite } }
    }

    @Test
    fun everyThirdSwitchWaitsForTheInterstitialAndStillSwitches() {
        val activity = open(one)
        val drawer = GlobalDrawerState.drawer!!
        waitFor("the drawer's channels") { drawer.drawerItems.size == 2 }
        val click = drawer.onDrawerItemClickListener!!
        // The first two switches apply at once, URL and title included.
        click.onItemClick(null, 1, drawer.drawerItems[1])
        assertEquals(url("two"), activity.currentUrl)
        click.onItemClick(null, 0, drawer.drawerItems[0])
        assertEquals(url("one"), activity.currentUrl)
        assertEquals("One", activity.findViewById<TextView>(R.id.txtChannelTitle).text.toString())

        click.onItemClick(null, 1, drawer.drawerItems[1])
        // The third switch waits for the interstitial (none loads here), then switches.
        assertEquals(url("one"), activity.currentUrl)
        // Idling the main looper lets the held third switch complete.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url("two"), activity.currentUrl)
        assertEquals("Two", activity.findViewById<TextView>(R.id.txtChannelTitle).text.toString())
        // The click counter kept in preferences has counted all three switches.
        assertEquals(3, app.getSharedPreferences("AppPrefAd", 0).getInt("player_channel_click", 0))
    }

    @Test
    fun recordingIsRefusedWhileUnpaidAndStoresARecordingOncePaid() {
        val activity = open(one)
        val record = activity.findViewById<android.view.View>(R.id.btnRecording)
        // Unpaid, the tap marks the purchase dialog shown and leaves recording off.
        record.performClick()
        assertTrue(prDialogShowing)
        assertFalse(PlayerActivity.isRecording)

        // Registers a test purchase of the disableads product; idling lets the billing callbacks
        // run on the main looper.
        BillingClient.registerTestPurchase(app, "disableads")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.prHelper.isAdsRemoved())
        // The second tap comes only after playback has started, and this time turns recording on.
        waitFor("playback") { activity.isPlaybackStarted }
        record.performClick()
        assertTrue(PlayerActivity.isRecording)
        val dir = File(app.getExternalFilesDir(null), "recording")
        // Waits for one file in the recording folder and at least two fetched segments of channel
        // one, so ffmpeg has had stream data to write.
        waitFor("ffmpeg to read the stream") { dir.listFiles()?.size == 1 && requests.count { it.startsWith("/one/index") && it.endsWith(".ts") } >= 2 }
        val file = dir.listFiles()!!.single()
        // Robolectric's MediaMetadataRetriever reads no file: it answers what is registered for it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(file)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")

        // The recording runs on while another player screen opens: its buttons show it, and its tap stops it.
        val other = open(two)
        assertEquals(R.drawable.ic_checked_rec, shadowOf(other.findViewById<ImageView>(R.id.btnRecording).drawable).createdFromResId)
        assertEquals(app.getColor(R.color.prem_bg_color), other.findViewById<CardView>(R.id.btnRecordingFull).cardBackgroundColor.defaultColor)
        other.findViewById<View>(R.id.btnRecording).performClick()
        assertFalse(PlayerActivity.isRecording)
        // The row is stored once ffmpeg has exited (its own return code after the stop): the file is finished.
        val session = { ShadowLog.getLogsForTag("PlayerViewModel").map { it.msg }.filter { it.startsWith("FFmpeg process exited") } }
        waitFor("the session's end") { session().isNotEmpty() }
        assertTrue(session().single().startsWith("FFmpeg process exited with state COMPLETED and rc 255."))
        // Equal sizes 300 ms apart show that nothing still writes to the file.
        val size = file.length()
        Thread.sleep(300)
        assertEquals(size, file.length())
        // Exactly one row: thumbnail holds the file path, data the file name without .mkv, title
        // the channel name, and duration the value registered for the retriever above.
        val row = dao.getEntries().single()
        assertEquals(file.path, row.thumbnail)
        assertEquals(file.name.removeSuffix(".mkv"), row.data)
        assertEquals("One", row.title)
        assertEquals("2000", row.duration)
        assertTrue(file.length() > 0)
    }

    @Test
    fun castIsLockedWhileUnpaidAndOpenOncePaid() {
        val unpaid = open(one)
        // Waits for real playback so the pause caused by the dialog can be seen.
        waitFor("playback") { unpaid.player.isPlaying }
        unpaid.findViewById<android.view.View>(R.id.mediaRouteButtonLock).performClick()
        assertTrue(prDialogShowing)
        // Showing the purchase dialog stops playWhenReady.
        assertFalse(unpaid.player.playWhenReady)
        // Paused behind the dialog: no loading spinner.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, unpaid.findViewById<View>(R.id.loadingBar).visibility)

        BillingClient.registerTestPurchase(app, "disableads")
        shadowOf(Looper.getMainLooper()).idle()
        // A screen opened after the purchase shows the real cast route button and hides the lock.
        val paid = open(one)
        assertEquals(View.GONE, paid.findViewById<View>(R.id.mediaRouteButtonLock).visibility)
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.mediaRouteButton).visibility)
    }
}
