/*
 * Sets or clears the stored favorite flag for a URL, running the repository write on the IO
 * dispatcher instead of the caller's thread.
 */
package app.player

import app.model.ChannelRepository
import com.brivetor.live.m3u8.player.ui.player.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerViewModel.addFavoritesCoroutine(url: String, isFavorite: Boolean) {
    val repository: ChannelRepository = this.repository
    withContext(Dispatchers.IO) {
        repository.setFavorite(url, isFavorite)
    }
}
