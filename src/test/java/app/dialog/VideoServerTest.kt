/*
 * Starts the recording server on the fixed port 8080 over a temporary file and reads the file back
 * with HttpURLConnection. It then starts a second server over a path that does not exist and
 * expects a 404.
 */
package app.dialog

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/** The server that hands a recording to a cast receiver, on port 8080. */
class VideoServerTest {
    /**
     * Five thousand bytes counting up from 0 and wrapping every 256, so a truncated or reordered
     * body fails the array comparison.
     */
    private val video = File(Files.createTempDirectory("rec").toFile(), "1700000000000.mkv").apply { writeBytes(ByteArray(5000) { it.toByte() }) }

    @Test
    fun theServerAnswersTheFileAndNotFoundForAMissingOne() {
        val server = VideoServer(video.path)
        server.start()
        try {
            val connection = URL("http://127.0.0.1:8080/").openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            // The file's .mkv name is still served as video/mp4.
            assertEquals("video/mp4", connection.contentType)
            assertArrayEquals(video.readBytes(), connection.inputStream.use { it.readBytes() })
            assertEquals("X-Requested-With, Authorization", connection.getHeaderField("Access-Control-Allow-Headers"))
        } finally {
            // Stopping in finally frees port 8080 even when an assertion fails, since the second
            // server binds the same port.
            server.stop()
        }
        val missing = VideoServer(File(video.parentFile, "gone.mkv").path)
        missing.start()
        try {
            val connection = URL("http://127.0.0.1:8080/").openConnection() as HttpURLConnection
            assertEquals(404, connection.responseCode)
            try {
                // HttpURLConnection throws FileNotFoundException from inputStream on a 404, so
                // reaching the next line means a body was served.
                connection.inputStream
                throw AssertionError("a body for a missing file")
            } catch (expected: FileNotFoundException) {
            }
        } finally {
            missing.stop()
        }
    }
}
