package app.recording.controls

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.model.Recording
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.recordings.RecordingViewModel

suspend fun RecordingViewModel.renameRecordingCoroutine(
    selectedFile: Recording,
    newName: String,
    liveDataScope: LiveDataScope<Resource<*>>
) {
    liveDataScope.emit(Resource.Loading("Rename file ..."))
    try {
        // The name is changed on the passed object before the repository call, so it stays changed
        // even if rename throws.
        selectedFile.title =newName
        Log.d("LOG","File renamed...")
        val file = repository.rename(selectedFile);
        liveDataScope.emit(Resource.Success("$file file renamed successfully"))
    } catch (e: Exception) {
        liveDataScope.emit(Resource.Error(e))
        Log.e("PeekFileViewModel", "renameSelectedFiles: ", e)
    }
}
