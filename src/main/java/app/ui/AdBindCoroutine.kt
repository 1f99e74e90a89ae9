/*
 * Keeps one list row's native ad in step with the adapter: each event on refreshChannel decides
 * again whether the row shows the ad and toggles nativeAdView. The loop ends when the channel
 * closes or the job is cancelled, and the subscription is cancelled in finally.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.gms.ads.nativead.NativeAdView
import iptv.live.m3u8.player.tvonline.R

class AdBindCoroutine(
    private val holder : FileListAdapter,
    private val holderState : FileListAdapter.FileViewHolder,
    private val adView: View
) {

    /** Runs [invoke] in the adapter's scope; the holder cancels the job when it is bound again. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }

    suspend operator fun invoke() {
        val iptvListener = holder.refreshChannel.openSubscription()

        try {
            for (evt in iptvListener) {

                // Every third item hosts a native ad
                if (holderState.bindingAdapterPosition % 3 == 0 && holderState.adHelper.shouldShowAd(0)) {
                    holderState.nativeAdView.visibility = View.VISIBLE
                    holderState.adHelper
                        .showNativeAd(
                            holder.scope,
                            holderState.nativeAdView,
                            adView.context
                        )

                    // The first qualifying event only clears initialized; later ones hide the
                    // adHolder view inside adView.
                    if (holderState.initialized) {
                        holderState.initialized = false
                    } else {
                        adView.findViewById<NativeAdView>(R.id.adHolder)?.visibility =
                            View.GONE
                    }
                } else {
                    holderState.nativeAdView.visibility = View.GONE
                }

            }
        } finally {
            iptvListener.cancel()
        }
    }

}
