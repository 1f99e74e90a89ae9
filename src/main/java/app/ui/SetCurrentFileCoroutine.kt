/*
 * Suspends while the repository's setCurrentFile receives the selected index.
 */
package app.ui

import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel

class SetCurrentFileCoroutine(
    private val viewModel: PeekFileViewModel,
    private val selection: Int
) {

    suspend operator fun invoke() {
        // selection is passed unchanged.
        viewModel.repository.setCurrentFile(selection)
    }
}
