/*
 * Wraps DownloadFile.downloadFile as a LiveData block that reports a loading state, then either
 * the saved file path or the thrown exception.
 */
package app.download

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.model.Resource

class DownloadFileStateBlock(private val url: String, private val saveDir: String?) :
    suspend (LiveDataScope<Resource<*>>) -> Unit {
    // The liveData builder runs this object as its block.
    override suspend fun invoke(scope: LiveDataScope<Resource<*>>) = scope.invoke()

    /**
     * Renamed on the JVM because this extension and invoke(scope) would otherwise compile to the
     * same signature.
     */
    @JvmName("emitStates")
    suspend operator fun LiveDataScope<Resource<*>>.invoke() {
        emit(Resource.Loading("Downloading..."))
        try {
            val filePath = DownloadFile.downloadFile(url, saveDir ?: "")
            emit(Resource.Success(filePath))
        } catch (e: Exception) {
            emit(Resource.Error(e))
            Log.e("FileDownloadViewModel", "downloadFile: ", e)
        }
    }
}
