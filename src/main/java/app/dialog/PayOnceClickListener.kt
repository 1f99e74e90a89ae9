package app.dialog

import android.app.Activity
import android.view.View
import iptv.live.m3u8.player.tvonline.databinding.PremScrBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The premium dialog's pay button: blocks repeated taps for a moment and starts the purchase. */
class PayOnceClickListener(
    private val manager: PurchaseManager,
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val binding: PremScrBinding,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        scope.launch { ButtonCooldownCoroutine(binding) }
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CreatePurchaseTask(activity, manager, null) as suspend CoroutineScope.() -> Unit)
    }
}
