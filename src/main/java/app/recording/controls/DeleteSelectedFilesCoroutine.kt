/*
 * Deletes a recording through the view model's repository and emits Loading, then either Success
 * with a count message or Error, into a LiveData scope. The class below wraps that suspend
 * function as a two-argument function of scope and continuation.
 */
package app.recording.controls

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.recordings.RecordingViewModel
import app.model.Recording

suspend fun RecordingViewModel.deleteSelectedFilesCoroutine(
    recording: Recording,
    liveDataScope: LiveDataScope<Resource<*>>
) {
    liveDataScope.emit(Resource.Loading("Delete files ..."))
    try {
        // The repository's count goes straight into the message, so 3 gives "3 files deleted
        // successfully".
        val deletedCount = repository.delete(recording)
        liveDataScope.emit(Resource.Success("$deletedCount files deleted successfully"))
    } catch (e: Exception) {
        liveDataScope.emit(Resource.Error(e))
        Log.e("PeekFileViewModel", "deleteSelectedFiles: ", e)
    }

}

/** The delete as the block of a `liveData {}` built from Java: it runs deleteSelectedFilesCoroutine. */
class DeleteSelectedFilesCoroutine(
    private val viewModel: RecordingViewModel,
    private val recording: Recording,
    completion: kotlin.coroutines.Continuation<*>?
) : Function2<LiveDataScope<Resource<*>>, kotlin.coroutines.Continuation<Unit>, Any?> {

    private val block: suspend LiveDataScope<Resource<*>>.() -> Unit = {
        viewModel.deleteSelectedFilesCoroutine(recording, this)
    }

    /**
     * A suspend lambda with a receiver is, at runtime, a function of the receiver plus a
     * continuation, which is what lets this cast hold and invoke forward both arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LiveDataScope<Resource<*>>, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (block as Function2<LiveDataScope<Resource<*>>, kotlin.coroutines.Continuation<Unit>, Any?>).invoke(scope, continuation)
}
