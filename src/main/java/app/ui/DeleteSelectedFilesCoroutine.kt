/*
 * Deletes one MediaFile through the repository DAO and reports the result to a LiveData scope:
 * Loading first, then Success with the count the DAO returns, or Error with any Exception thrown.
 */
package app.ui

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.model.Resource
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel
import app.model.MediaFile

class DeleteSelectedFilesCoroutine(
    private val viewModel: PeekFileViewModel,
    private val selection: MediaFile
) {

    suspend operator fun invoke(scope: LiveDataScope<Resource<Any>>) {
        scope.emit(Resource.Loading("Delete files ..."))
        try {

            val count = viewModel.repository.itemDao.deleteInfo(
                selection
            )

            // A count of 3 reads "3 file deleted successfully".
            scope.emit(Resource.Success("$count file deleted successfully"))
        } catch (e: Exception) {
            scope.emit(Resource.Error(e))
            Log.e("PeekFileViewModel", "deleteSelectedFiles: ", e)
        }
    }

}
