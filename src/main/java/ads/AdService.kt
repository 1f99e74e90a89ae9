package ads

import android.app.Activity
import android.content.Context
import android.view.View
import app.dialog.PurchaseManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's ads: an interstitial before navigation, native ads in lists and on the main screen, and
 * the home banner. All of them only while the premium purchase is missing
 * ([PurchaseManager.isAdsRemoved] is true then). The [key] of each call names its placement.
 */
@Singleton
class AdService @Inject constructor(private val prHelper: PurchaseManager) {

    fun shouldShowAd(key: Int): Boolean = prHelper.isAdsRemoved()

    fun canShowBanner(key: Int): Boolean = prHelper.isAdsRemoved()

    /**
     * Shows an interstitial, then runs [onDone]; [onDone] runs exactly once whether or not an ad
     * loads or shows, since the caller's navigation lives in it.
     */
    fun showInterstitial(activity: Activity, key: Int, onDone: () -> Unit) {
        if (!shouldShowAd(key)) {
            onDone()
            return
        }
        InterstitialAd.load(activity, INTERSTITIAL_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = onDone()
                    override fun onAdFailedToShowFullScreenContent(error: AdError) = onDone()
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onDone()
        })
    }

    /** Loads a native ad into [adView] while [scope] lives; the view is hidden when none comes. */
    fun showNativeAd(scope: CoroutineScope, adView: NativeAdView, context: Context) {
        if (!shouldShowAd(0)) {
            adView.visibility = View.GONE
            return
        }
        scope.launch {
            AdLoader.Builder(context, NATIVE_ID)
                .forNativeAd { ad -> adView.setNativeAd(ad) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adView.visibility = View.GONE
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    private companion object {
        const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        const val NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID"
    }
}
