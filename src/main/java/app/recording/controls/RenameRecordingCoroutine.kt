/*
 * Renames a recording by setting its title and having the repository store it, emitting Loading,
 * then Success or Error. renameRecording calls this directly, outside any liveData builder. It
 * passes a scope that copies each state into uiState and keeps the latest one to return.
 */
package app.recording.controls

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.DisposableHandle
import app.model.Recording
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.recordings.RecordingViewModel

suspend fun RecordingViewModel.renameRecordingCoroutine(
    recording: Recording,
    newName: String,
    liveDataScope: LiveDataScope<Resource<*>>
) {
    liveDataScope.emit(Resource.Loading("Rename file ..."))
    try {
        // The title is changed in place before the repository call, so the repository receives the
        // new name.
        recording.title =newName
        Log.d("LOG","File renamed...")
        val renamedCount = repository.rename(recording)
        liveDataScope.emit(Resource.Success("$renamedCount file renamed successfully"))
    } catch (e: Exception) {
        liveDataScope.emit(Resource.Error(e))
        Log.e("PeekFileViewModel", "renameSelectedFiles: ", e)
    }
}

/**
 * Renames a recording through renameRecordingCoroutine and returns its last state; every state
 * also goes to uiState. An empty title is refused with an Error.
 */
suspend fun RecordingViewModel.renameRecording(recording: Recording, title: String): Resource<*> {
    // A whitespace-only title also counts as blank and returns before any Loading is posted; a
    // valid title is trimmed, so "  News " is stored as "News".
    if (title.isBlank()) {
        return Resource.Error(IllegalArgumentException("The name cannot be empty")).also { uiState.postValue(it) }
    }
    var last: Resource<*>? = null
    renameRecordingCoroutine(recording, title.trim(), object : LiveDataScope<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            last = value
            uiState.postValue(value)
        }

        override suspend fun emitSource(source: LiveData<Resource<*>>): DisposableHandle =
            throw UnsupportedOperationException()

        override val latestValue: Resource<*>? get() = last
    })
    // The !! holds because renameRecordingCoroutine always emits Loading before anything else.
    return last!!
}
