/*
 * Robolectric tests of the app's ad helper and app-open ad manager. The first test checks that the
 * interstitial continuation runs once per call whether ads are on or off, that the native ad view
 * ends hidden, and that registering the "disableads" purchase turns every ad check off. The second
 * follows the manager's current activity as activities are destroyed. It then checks that an ad
 * loaded with no activity alive waits for the next one, and that the showing flag follows the ad's
 * callbacks.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brivetor.live.m3u8.player.App;
import com.brivetor.live.m3u8.player.util.ad.AppOpenAdManager;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {
    /**
     * The running application, so adHelper and appOpenAdManager are the instances the app itself
     * created.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theContinuationRunsOnceWithAdsAndWithoutAndAdsStopOncePaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdService ads = app.adHelper;
        AtomicInteger runs = new AtomicInteger();
        ads.showInterstitial(activity, 0, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        // The continuation may be posted, so the main looper is drained before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        // Before any purchase, both the interstitial check and the banner check pass at position
        // 0.
        assertTrue(ads.shouldShowAd(0) && ads.canShowBanner(0));

        NativeAdView adView = new NativeAdView(activity);
        ads.showNativeAd(CoroutineScopeKt.MainScope(), adView, activity);
        shadowOf(Looper.getMainLooper()).idle();
        // After posted work drains, the native ad view is left GONE, so no native ad shows in it.
        assertEquals(View.GONE, adView.getVisibility());

        BillingClient.registerTestPurchase(app, "disableads");
        shadowOf(Looper.getMainLooper()).idle();
        // Once the registered purchase has been processed, both checks fail, even at position 0.
        assertFalse(ads.shouldShowAd(0) || ads.canShowBanner(0));
        ads.showInterstitial(activity, 20, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        // With ads off, the continuation runs during the call itself with no looper idle, taking
        // the count from 1 to 2.
        assertEquals(2, runs.get());
    }

    @Test
    public void aLateAppOpenAdWaitsForAnActivityInsteadOfCrashing() {
        AppOpenAdManager manager = App.appOpenAdManager;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Destroying the first activity leaves the second as the current one; destroying the
        // second leaves none.
        first.pause().stop().destroy();
        assertSame(second.get(), manager.currentActivity);
        second.pause().stop().destroy();
        assertNull(manager.currentActivity);

        manager.fetchAd();
        TestAd ad = new TestAd();
        // The loaded ad is handed straight to the manager's load callback; with no live activity
        // it is held and not shown.
        manager.loadCallback.onAdLoaded(ad);
        assertNull(ad.shownOn);

        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        // Once a new activity exists, showAdIfAvailable shows the held ad on that activity.
        manager.showAdIfAvailable();
        assertSame(third, ad.shownOn);
        // The test fires the callback the manager registered on the ad: showing sets isShowingAd,
        // and dismissing clears it and drops the ad.
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(manager.isShowingAd);
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(manager.isShowingAd);
        assertNull(manager.ad);
    }

    /** An app-open ad that loaded (the stand-in never loads one). */
    static final class TestAd extends AppOpenAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }
}
