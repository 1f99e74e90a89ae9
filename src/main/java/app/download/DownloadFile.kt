package app.download

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DownloadFile {
    /**
     * Runs on the IO dispatcher and returns the saved file's path. Throws when no 200 arrives or
     * the declared size is over the limit.
     */
    suspend fun downloadFile(url: String, saveDir: String): String = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = true
        // This setter is static and turns on redirect following for every HttpURLConnection in the
        // process.
        HttpURLConnection.setFollowRedirects(true)
        var redirectCount = 0
        // Each responseCode read sends a request. Up to 6 retries follow the Location header (or
        // reopen the url when there is none), so at most 7 attempts are made.
        while (connection.responseCode != HttpURLConnection.HTTP_OK && redirectCount < 6) {
            val next = URL(connection.url, connection.getHeaderField("Location") ?: url)
            // The abandoned connection is released before the next one opens.
            connection.disconnect()
            connection = next.openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = true
            HttpURLConnection.setFollowRedirects(true)
            redirectCount++
        }
        val responseCode: Int = connection.responseCode
        if (responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            throw Exception("Url not working or connection lose $responseCode")
        } else {
            val fileSize = connection.contentLength
            // The limit is 104,857,600 bytes. contentLength is -1 when no length is sent, and -1
            // passes this check.
            if (fileSize > 1024 * 1024 * 100) {
                throw Exception("The file size is too large. Max file size is 100MB.")
            }
            Log.d("SDJLGKS", "-------------> $url")
            // opens input stream from the HTTP connection
            val inputStream: InputStream = BufferedInputStream(connection.inputStream, 8192)
            // picks the file name from the URL and the content type
            val fileName: String = if (url.contains("drive.google.com")) {
                "Test_PlayList.m3u8"
            } else {
                var fileNameNew: String = SimpleDateFormat("ddMMyyyy'_'hhmmss",
                        Locale.US).format(Date())
                // Any exception in this block keeps whatever name was built up to that point.
                try {
                    // connection.url is the final URL after redirects, so its path and query set
                    // the name; a URL without a last path segment keeps the dated name.
                    if (connection.url.file.substringAfterLast('/').isNotEmpty()) {
                        fileNameNew = connection.url.file
                    }
                    val extType = if (connection.contentType?.contains("xspf") == true) ".xspf" else ".m3u"
                    fileNameNew += extType
                    if (fileNameNew.contains("/")) {
                        val names = fileNameNew.split("/")
                        fileNameNew = names[names.size - 1]
                    }
                    // Keeps the text after the last "=". For example, "/get?id=42" becomes
                    // "42.m3u".
                    if (fileNameNew.contains("=")) {
                        val names = fileNameNew.split("=")
                        fileNameNew = names[names.size - 1]
                    }
                } catch (e: Exception) {
                }
                fileNameNew
            }

            val outputDir: File = File(saveDir)
            val saveFilePath: File = File("$outputDir/$fileName")
            if (!outputDir.exists()) {
                // mkdir creates only the last directory, not missing parents.
                outputDir.mkdir()
            }
            // An existing file with the same name is overwritten.
            // Closed on every path, so a failed copy leaves no stream or connection open.
            try {
                val outputStream: OutputStream = FileOutputStream(saveFilePath)
                try {
                    var bytesRead: Int = -1
                    val buffer = ByteArray(1024)
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                } finally {
                    outputStream.close()
                }
            } finally {
                inputStream.close()
                connection.disconnect()
            }
            saveFilePath.path
        }
    }

    suspend fun downloadFileTestList(saveDir: String, context: Context): String =
            withContext(Dispatchers.IO) {
                // Copies the bundled asset to the fixed name "Demo PlayList", replacing any
                // earlier copy.
                val inputStream: InputStream = context.assets.open("test_link.m3u.m3u8")

                val outputDir: File = File(saveDir)
                val saveFilePath: File = File("$outputDir/Demo PlayList")
                if (!outputDir.exists()) {
                    outputDir.mkdir()
                }

                val outputStream: OutputStream = FileOutputStream(saveFilePath)
                var bytesRead: Int = -1
                val buffer = ByteArray(1024)
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
                outputStream.close()
                inputStream.close()
                saveFilePath.path
            }
}
