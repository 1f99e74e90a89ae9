/*
 * Replays currentUrl after a one-second delay in a lifecycle-bound job; the URL is read when the
 * delay ends, not at launch.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import com.brivetor.live.m3u8.player.ui.player.PlayerActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun PlayerActivity.repeatPlayCoroutine(): Job {
    return lifecycleScope.launch {
        delay(1000)
        playUrl(currentUrl)
    }
}
