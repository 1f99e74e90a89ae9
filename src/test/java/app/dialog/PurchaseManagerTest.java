/*
 * Robolectric tests of PurchaseManager against the test billing client. The first test covers the
 * unpaid state, a restore that finds nothing, and the pay-once button with no product to buy. The
 * second registers a "disableads" purchase and checks that it is acknowledged, opens
 * NewMainActivity and logs an analytics "purchase" entry. It also checks that a fresh manager sees
 * the paid state at once.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import iptv.live.m3u8.player.tvonline.databinding.PremScrBinding;
import kotlinx.coroutines.CoroutineScopeKt;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void unpaidByDefaultRestoreAndPurchaseFlowFindNothing() {
        PurchaseManager manager = new PurchaseManager(app);
        // The looper is drained so the work the constructor posts finishes before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // With no purchase, isAdsRemoved() reports true; the second test shows it turns false once
        // a purchase is registered.
        assertTrue(manager.isAdsRemoved());

        // Restoring with nothing bought shows "No purchases found" and leaves the state as it was.
        manager.prefs.restorePurchases(manager.billingClient, activity, manager);
        assertEquals("No purchases found", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isAdsRemoved());

        PremScrBinding binding = PremScrBinding.inflate(activity.getLayoutInflater());
        // A click disables the button at once; with no product found, no activity is started.
        new PayOnceClickListener(manager, activity, CoroutineScopeKt.MainScope(), binding).onClick(binding.btnPayOnce);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.btnPayOnce.isEnabled());
        assertTrue(manager.isAdsRemoved());
        // Advancing the looper clock by 2 seconds runs the delayed step that enables the button
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(binding.btnPayOnce.isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPurchaseBillingReportsIsAcknowledgedAndStaysPaidAfterARestart() {
        PurchaseManager manager = new PurchaseManager(app);
        shadowOf(Looper.getMainLooper()).idle();

        // Processing the registered purchase flips the flag, acknowledges the purchase, starts
        // NewMainActivity and logs a line starting with "purchase ".
        Purchase purchase = BillingClient.registerTestPurchase(app, "disableads");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isAdsRemoved());
        assertTrue(purchase.isAcknowledged());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.brivetor.live.m3u8.player.ui.activities.NewMainActivity", next.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("purchase ")));

        // A new manager reports the paid state before the looper runs, so the state carries over
        // between instances without waiting for billing.
        PurchaseManager afterRestart = new PurchaseManager(app);
        assertFalse(afterRestart.isAdsRemoved());
        // Restoring when a purchase exists shows "Purchases restored" and the paid state stays.
        afterRestart.prefs.restorePurchases(afterRestart.billingClient, activity, afterRestart);
        assertEquals("Purchases restored", ShadowToast.getTextOfLatestToast());
        assertFalse(afterRestart.isAdsRemoved());
    }
}
