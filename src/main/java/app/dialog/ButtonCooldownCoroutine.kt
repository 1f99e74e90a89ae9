package app.dialog

import iptv.live.m3u8.player.tvonline.databinding.PremScrBinding
import kotlinx.coroutines.delay

// Keeps the pay button disabled for two seconds to block repeated taps
suspend fun ButtonCooldownCoroutine(bindings: PremScrBinding) {
    bindings.btnPayOnce.isEnabled = false
    // If cancelled during the delay, the button stays disabled.
    delay(2000)
    bindings.btnPayOnce.isEnabled = true
}
