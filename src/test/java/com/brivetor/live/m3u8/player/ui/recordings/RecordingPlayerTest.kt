/*
 * Plays a 40-second video rendered once by ffmpeg for the class through the recording player
 * screen, then checks the skip button and the full-screen toggle. The video's path and title go in
 * as intent extras. The main looper is driven by waitFor while the player works on its own
 * threads, and the activity is always torn down in finally.
 */
package com.brivetor.live.m3u8.player.ui.recordings

import android.content.Intent
import android.os.Looper
import android.view.WindowInsets
import iptv.live.m3u8.player.tvonline.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The recording player over a small video made by the test. */
@RunWith(RobolectricTestRunner::class)
class RecordingPlayerTest {
    companion object {
        private lateinit var video: File

        @BeforeClass @JvmStatic
        fun make() {
            video = File(Files.createTempDirectory("rec").toFile(), "1700000000000.mkv")
            // One frame a second at 32×24 keeps the file small, while forty seconds leaves room
            // for a 15-second skip once playback has started.
            val ffmpeg = ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=40:size=32x24:rate=1",
                "-c:v", "mpeg2video", video.path).redirectErrorStream(true).start()
            assertEquals(0, ffmpeg.waitFor())
        }

        @AfterClass @JvmStatic
        fun clean() {
            video.parentFile.deleteRecursively()
        }
    }

    /**
     * Up to 1000 rounds of 10 ms looper time and 10 ms of sleep, about ten seconds, before it
     * fails naming what it waited for.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theRecordingPlaysAndSkipsForwardOnceStarted() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordingPlayerActivity::class.java)
            .putExtra("video_path", video.path).putExtra("video_title", "One")
        val controller = Robolectric.buildActivity(RecordingPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        try {
            // Waits until the player knows a duration over 30 s, so a forward skip has room.
            waitFor("playback") { activity.playbackStarted && activity.player.duration > 30_000 }
            val before = activity.player.currentPosition
            activity.findViewById<android.view.View>(R.id.skip_btn).performClick()
            assertTrue(activity.seekPending)
            // The seek shows at once in the position, at least 15 seconds past where it was.
            assertTrue(activity.player.currentPosition >= before + 15_000)

            // Fullscreen hides the system bars; back to portrait shows them again.
            val bars = WindowInsets.Type.statusBars()
            activity.findViewById<android.view.View>(R.id.imgFullScreen).performClick()
            // In full screen the requested visible types lack the status bars; once back leaves
            // full screen they hold them again.
            assertEquals(0, activity.window.insetsController!!.requestedVisibleTypes and bars)
            activity.onBackPressed()
            assertFalse(activity.isFullscreen)
            assertEquals(bars, activity.window.insetsController!!.requestedVisibleTypes and bars)
        } finally {
            // Pausing, stopping and destroying releases the player even when an assertion above
            // failed.
            controller.pause().stop().destroy()
        }
    }
}
