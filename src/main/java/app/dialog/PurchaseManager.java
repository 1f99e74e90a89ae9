/*
 * Central billing object for the single "disableads" in-app product. The constructor builds a
 * BillingClient that reports purchases back to this class, then connects. On success it launches
 * RestorePurchaseTask on PurchasePrefs' IO scope to refresh the stored flag, and queries product
 * details. PurchasePrefs owns the private preference file holding that flag under "key1", which
 * isAdsRemoved reads. onPurchasesUpdated writes the flag on a new or already-owned purchase, logs
 * an analytics event and opens the main activity, while CreatePurchaseTask and
 * CreatePurchaseListener use billingClient and isAdsRemoved to run the purchase flow.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.listeners.PurchasesResponseListeners;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public final Context context;
    public final CoroutineScope scope;
    public final BillingClient billingClient;

    public static final PurchaseManager instance = null;
    public static final MutableLiveData<String> restoreStatus = new MutableLiveData<>();
    public final PurchasePrefs prefs;

    public PurchaseManager(Context context) {
        this.context = context;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        // Purchases arrive at onPurchasesUpdated because this object is set as the client's
        // listener.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        this.prefs = new PurchasePrefs(context);

        // The connection is started from the constructor, so prefs must already be assigned above,
        // since the callback reads both prefs and billingClient.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                if (p0.getResponseCode() == 0) {
                    PurchasePrefs purchasePrefs = prefs;
                    BillingClient client = billingClient;
                    Objects.requireNonNull(purchasePrefs);
                    Intrinsics.checkNotNullParameter(client, "billingClient");
                    // The restore runs in PurchasePrefs' scope on the IO dispatcher, where the
                    // task queries purchases and writes the flag.
                    BuildersKt.launch(purchasePrefs.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestorePurchaseTask(client, purchasePrefs, null));

                    PurchaseManager manager = instance;
                    String[] skus = {"disableads"};
                    List<String> params = CollectionsKt.arrayListOf(skus);

                    Log.d("SLDKFJS", "showPrDialog3: ");
                    ArrayList skuList1 = new ArrayList(params);
                    SkuDetailsParams params2 = SkuDetailsParams.newBuilder().setSkuType("inapp").setSkusList(skuList1).build();
                    // These details go to a shared listener from PurchasesResponseListeners. The
                    // purchase flow issues its own query later through CreatePurchaseListener.
                    PurchaseManager.this.billingClient.querySkuDetailsAsync(params2, PurchasesResponseListeners.EMPTY);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Holds the preference file "ad_pr", opened with mode 0 (Context.MODE_PRIVATE), plus an
     * IO-dispatcher scope with a supervisor job for background restores.
     */
    public static final class PurchasePrefs {
        public SharedPreferences preferences;
        public final CoroutineScope scope;

        public PurchasePrefs(Context context) {
            PurchaseManager manager = instance;
            Context context1 = context;
            String country_key = "ad_pr";
            PurchaseManager manager2 = instance;
            SharedPreferences sharedPreferences = context1.getSharedPreferences(country_key, 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            this.preferences = sharedPreferences;
            this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        }

        /**
         * Synchronous form of RestorePurchaseTask that also shows a long toast. Subscriptions are
         * checked first, and in-app purchases only when no subscription is cached. Any purchase
         * found writes false and reports restored, while none at all writes true and reports none
         * found. For example, one cached in-app purchase with no subscriptions leads to
         * setAdsRemoved(false).
         */
        public final void restorePurchases(BillingClient billingClient, Activity activity, PurchaseManager manager) {
            Intrinsics.checkNotNullParameter(billingClient, "billingClient");
            Purchase.PurchasesResult subscriptions = billingClient.queryPurchases("subs");
            Intrinsics.checkNotNullExpressionValue(subscriptions, "billingClient.queryPurch\u2026llingClient.SkuType.SUBS)");
            Collection subscriptionList = subscriptions.getPurchasesList();
            if (subscriptionList == null || subscriptionList.isEmpty()) {
                Purchase.PurchasesResult purchases = billingClient.queryPurchases("inapp");
                Intrinsics.checkNotNullExpressionValue(purchases, "billingClient.queryPurch\u2026lingClient.SkuType.INAPP)");
                String str = "restore: ";

                Log.d("TAG", Intrinsics.stringPlus(str, purchases.getPurchasesList()));
                Collection purchaseList = purchases.getPurchasesList();
                if (purchaseList == null || purchaseList.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.no_purchases_found), 1).show();
                    this.setAdsRemoved(true);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.purchases_restored), 1).show();
                    this.setAdsRemoved(false);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.purchases_restored), 1).show();
                this.setAdsRemoved(false);
            }
        }

        /**
         * apply updates the in-memory value at once and writes to disk later, so an isAdsRemoved
         * call right after sees the new value.
         */
        public final void setAdsRemoved(boolean adsRemoved) {
            Log.d("TAG", Intrinsics.stringPlus("update: ", Boolean.valueOf(adsRemoved)));
            SharedPreferences.Editor editor = preferences.edit();
            PurchaseManager manager = instance;
            PurchaseManager manager2 = instance;
            editor.putBoolean("key1", adsRemoved).apply();
        }
    }

    /**
     * Returns true when nothing has been stored yet, so a fresh install reads the same as one
     * where no purchase was found.
     */
    public final boolean isAdsRemoved() {
        return prefs.preferences.getBoolean("key1", true);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult p0) {

    }

    /**
     * Only the first purchase in the list is examined. With response 0 and a non-empty list, state
     * 1 (purchased) that is not yet acknowledged is acknowledged, stored as false and followed by
     * navigation. An already acknowledged purchase, state 2 (pending) and state 0 are only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult p0, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Log.d("SLDKFJS", Intrinsics.stringPlus("onPurchasesUpdated: ", list));
        int responseCode = p0.getResponseCode();
        // XOR with true negates the emptiness test, so this reads as "OK and at least one
        // element". An OK with an empty or null list falls to the code 7 check and does nothing.
        if (responseCode == 0 && (list == null || list.isEmpty()) ^ true) {
            Purchase purchase = (Purchase) CollectionsKt.first(list);

            Log.d("SLDKFJS", Intrinsics.stringPlus("handlePurchase0: ", purchase));
            if (purchase.getPurchaseState() == 1) {
                Log.d("SLDKFJS", Intrinsics.stringPlus("handlePurchase1: ", purchase));
                if (!purchase.isAcknowledged()) {
                    Log.d("SLDKFJS", Intrinsics.stringPlus("handlePurchase2: ", purchase));
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();

                    // Acknowledges the purchase; its answer comes to onAcknowledgePurchaseResponse
                    this.billingClient.acknowledgePurchase(params, this);

                    // The flag is written right after sending the acknowledgement, without waiting
                    // for onAcknowledgePurchaseResponse, which ignores its result.
                    prefs.setAdsRemoved(false);
                    navigateAfterPurchase();
                    return;
                }

                Log.d("SLDKFJS", Intrinsics.stringPlus("handlePurchase3: ", purchase));
                return;
            }

            if (purchase.getPurchaseState() == 2) {
                Log.d("SLDKFJS", Intrinsics.stringPlus("handlePurchase4: ", purchase));
                return;
            }

            if (purchase.getPurchaseState() != 0) {
                return;
            }

            Log.d("SLDKFJS", Intrinsics.stringPlus("handlePurchase5: ", purchase));
            return;
        }

        // Code 7 is ITEM_ALREADY_OWNED, which is handled like a new purchase: false is stored and
        // the main activity is opened.
        if (responseCode == 7) {
            Log.d("SLDKFJS", "handlePurchase2: ");
            prefs.setAdsRemoved(false);
            navigateAfterPurchase();
        }

    }

    /**
     * Logs a "purchase" analytics event with a fixed message, then starts NewMainActivity.
     * FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an activity.
     */
    public final void navigateAfterPurchase() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle pariBundle = new Bundle();
        pariBundle.putString("message", "пользователь успешно купил Премиум версию - оплата прошла");

        firebaseAnalytics.logEvent("purchase", pariBundle);

        Intent intent = new Intent(context, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
