package m3u

import java.io.File
import java.io.IOException

/** One playlist entry: the name after the #EXTINF comma, the stream URL and the entry's attributes. */
data class M3uItem(val name: String?, val url: String, val logo: String?, val group: String?, val epg: String?)

data class M3uPlaylist(val items: List<M3uItem>)

private val ATTRIBUTE = Regex("""([\w-]+)="([^"]*)"""")

/**
 * Reads an M3U/M3U8 playlist: each #EXTINF line (tvg-logo, group-title, tvg-id and the name after
 * the comma) with the URL line that follows it. Lines of any other kind are skipped, so a file
 * that is not a playlist gives no items. Returns null when the file can't be read.
 */
fun parseM3u(path: String): M3uPlaylist? {
    val lines = try {
        File(path).readLines()
    } catch (e: IOException) {
        return null
    }
    val items = mutableListOf<M3uItem>()
    var info: String? = null
    for (raw in lines) {
        val line = raw.trim().removePrefix("\uFEFF")
        when {
            line.startsWith("#EXTINF", ignoreCase = true) -> info = line
            line.isEmpty() || line.startsWith("#") -> {}
            info != null -> {
                val header = info
                // The name follows the first comma that is not inside a quoted attribute value.
                var quoted = false
                var comma = -1
                for ((i, c) in header.withIndex()) {
                    if (c == '"') quoted = !quoted else if (c == ',' && !quoted) { comma = i; break }
                }
                val attributes = ATTRIBUTE.findAll(if (comma < 0) header else header.substring(0, comma))
                    .filter { it.groupValues[2].isNotEmpty() }
                    .associate { it.groupValues[1].lowercase() to it.groupValues[2] }
                val name = if (comma < 0) null else header.substring(comma + 1).trim().ifEmpty { null }
                items.add(M3uItem(name, line, attributes["tvg-logo"], attributes["group-title"], attributes["tvg-id"]))
                info = null
            }
        }
    }
    return M3uPlaylist(items)
}
