/*
 * Wraps DownloadFile.downloadFileTestList, which copies a bundled asset into saveDir, as a
 * LiveData block that emits a loading state, then the saved path or the exception.
 */
package app.download

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.model.Resource

class DownloadTestListStateBlock(private val saveDir: String?, private val context: Context) :
    suspend (LiveDataScope<Resource<*>>) -> Unit {
    // The liveData builder runs this object as its block.
    override suspend fun invoke(scope: LiveDataScope<Resource<*>>) = scope.invoke()

    @JvmName("emitStates")
    suspend operator fun LiveDataScope<Resource<*>>.invoke() {
        emit(Resource.Loading("Downloading..."))
        try {
            // A null saveDir is replaced by an empty string; an asset or write failure lands in
            // the catch below as an Error.
            val filePath = DownloadFile.downloadFileTestList(saveDir ?: "", context)
            emit(Resource.Success(filePath))
        } catch (e: Exception) {
            emit(Resource.Error(e))
            Log.e("FileDownloadViewModel", "downloadFile: ", e)
        }
    }
}
