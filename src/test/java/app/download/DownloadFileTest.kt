/*
 * Downloads from a local com.sun HttpServer into a temporary folder and checks how DownloadFile
 * names the saved file and the message it fails with. Each test instance starts its own server in
 * its initializer, and stop shuts it down after the test. The download helper blocks on the
 * suspend call and wraps the returned path in a File.
 */
package app.download

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

/** DownloadFile's naming rules and its error path, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DownloadFileTest {
    private val body = "#EXTM3U\n#EXTINF:-1,One\nhttp://127.0.0.1/one.m3u8\n"
    /**
     * Port 0 lets the system pick a free port, which base reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // No Content-Type header is sent
        createContext("/") { exchange ->
            val ok = exchange.requestURI.path != "/missing"
            val bytes = body.toByteArray()
            // Every path except /missing gets 200 with the body; /missing gets 404, and a length
            // of -1 tells the server that no body follows.
            exchange.sendResponseHeaders(if (ok) 200 else 404, if (ok) bytes.size.toLong() else -1)
            if (ok) exchange.responseBody.write(bytes)
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val dir = TemporaryFolder().apply { create() }

    @After
    fun stop() {
        server.stop(0)
        dir.delete()
    }

    private fun download(path: String) = File(runBlocking { DownloadFile.downloadFile(base + path, dir.root.path) })

    @Test
    fun namesTheFileFromTheUrlOrTheDateAndKeepsItsText() {
        val named = download("/lists/tv")
        assertEquals("tv.m3u", named.name)
        assertEquals(body, named.readText())
        // With a query, the name comes from the id value, so 42 gives 42.m3u. The root path has no
        // segment, so the name falls back to eight digits, an underscore and six digits.
        assertEquals("42.m3u", download("/get?id=42").name)
        assertTrue(download("/").name.matches(Regex("\\d{8}_\\d{6}\\.m3u")))
    }

    @Test
    fun aUrlThatNeverAnswersOkFails() {
        val error = runCatching { download("/missing") }.exceptionOrNull()
        // The message ends with the status code the server returned.
        assertEquals("Url not working or connection lose 404", error?.message)
    }
}
