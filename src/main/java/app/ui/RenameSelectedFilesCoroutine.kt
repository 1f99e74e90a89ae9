package app.ui

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel
import app.model.MediaFile

class RenameSelectedFilesCoroutine(
    private val viewModel: PeekFileViewModel,
    private val selection: MediaFile,
    private val newName: String
) {

    suspend operator fun invoke(scope: LiveDataScope<Resource<Any>>) {
        scope.emit(Resource.Loading("Update files ..."))
        try {

            // Loads the stored file by id, sets the new name and writes it back. count is the
            // result of updateInfo.
            val count = viewModel.repository.itemDao.getInfoById(selection.id)?.apply {
                title = newName
            }?.run { viewModel.repository.itemDao.updateInfo(this) }

            scope.emit(Resource.Success("$count files updated successfully"))
        } catch (e: Exception) {
            // Failures become an Error value and are not rethrown.
            scope.emit(Resource.Error(e))
            Log.e("PeekFileViewModel", "renameSelectedFiles: ", e)
        }
    }

}
