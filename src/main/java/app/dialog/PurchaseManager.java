package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.c0_2;

import app.listeners.PurchasesResponseListeners;

import billing.AcknowledgeCall;
import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.AcknowledgeTimeout;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingStateListener;
import billing.PurchasesUpdatedListener;
import billing.SkuQueryParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import org.json.JSONObject;

import intrinsics.Checks;
import helpers.ArrayAsCollection;
import helpers.CollectionUtils;
import helpers.CoroutineScopes;
import jobs.SupervisorKt;
import logging.BillingLog;
import mainthread.MainDispatcher;
import common.CoroutineBuilders;

public final class PurchaseManager implements PurchasesUpdatedListener, AcknowledgeListener {
    public final Context context;
    public final CoroutineScope scope;
    public final BillingClient billingClient;

    public static final PurchaseManager instance = null;
    public static final c0_2<String> restoreStatus = new c0_2<>();
    public final PurchasePrefs prefs;

    public PurchaseManager(Context context) {
        this.context = context;
        CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;
        this.scope = CoroutineScopes.create(MainDispatcher.Main.plus(SupervisorKt.SupervisorJob(null, 1, null)));
        this.billingClient = new BillingClientImpl(true, context, this);
        this.prefs = new PurchasePrefs(context);

        billingClient.startConnection(new BillingStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult p0) {
                Checks.checkNotNullParameter(p0, "p0");
                if (p0.responseCode == 0) {
                    PurchasePrefs purchasePrefs = prefs;
                    BillingClient client = billingClient;
                    Objects.requireNonNull(purchasePrefs);
                    Checks.checkNotNullParameter(client, "billingClient");
                    CoroutineBuilders.launch(purchasePrefs.scope, null, 0, new RestorePurchaseTask(client, purchasePrefs, null), 3, null);

                    PurchaseManager manager = instance;
                    String[] skus = {"disableads"};
                    List<String> params = new ArrayList(new ArrayAsCollection(skus, true));

                    Log.d("SLDKFJS", "showPrDialog3: ");
                    ArrayList skuList1 = new ArrayList(params);
                    SkuQueryParams params2 = new SkuQueryParams();
                    params2.skuType = "inapp";
                    params2.skuList = skuList1;
                    PurchaseManager.this.billingClient.querySkuDetailsAsync(params2, PurchasesResponseListeners.EMPTY);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public static final class PurchasePrefs {
        public SharedPreferences preferences;
        public final CoroutineScope scope;

        public PurchasePrefs(Context context) {
            PurchaseManager manager = instance;
            Context context1 = context;
            String country_key = "ad_pr";
            PurchaseManager manager2 = instance;
            SharedPreferences sharedPreferences = context1.getSharedPreferences(country_key, 0);
            Checks.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            this.preferences = sharedPreferences;
            this.scope = CoroutineScopes.create(Dispatchers.IO.plus(SupervisorKt.SupervisorJob(null, 1, null)));
        }

        public final void restorePurchases(BillingClient billingClient, Activity activity, PurchaseManager manager) {
            Checks.checkNotNullParameter(billingClient, "billingClient");
            Purchase.PurchasesResult subscriptions = billingClient.queryPurchases("subs");
            Checks.checkNotNullExpressionValue(subscriptions, "billingClient.queryPurch\u2026llingClient.SkuType.SUBS)");
            Collection subscriptionList = subscriptions.a;
            if (subscriptionList == null || subscriptionList.isEmpty()) {
                Purchase.PurchasesResult purchases = billingClient.queryPurchases("inapp");
                Checks.checkNotNullExpressionValue(purchases, "billingClient.queryPurch\u2026lingClient.SkuType.INAPP)");
                String str = "restore: ";

                Log.d("TAG", Checks.stringPlus(str, purchases.a));
                Collection purchaseList = purchases.a;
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

        public final void setAdsRemoved(boolean adsRemoved) {
            Log.d("TAG", Checks.stringPlus("update: ", Boolean.valueOf(adsRemoved)));
            SharedPreferences.Editor editor = preferences.edit();
            PurchaseManager manager = instance;
            PurchaseManager manager2 = instance;
            editor.putBoolean("key1", adsRemoved).apply();
        }
    }

    public final boolean isAdsRemoved() {
        return prefs.preferences.getBoolean("key1", true);
    }

    @Override
    public void onBillingResult(BillingResult p0) {

    }

    @Override
    public void onPurchasesUpdated(BillingResult p0, List<Purchase> list) {
        Checks.checkNotNullParameter(p0, "p0");
        Log.d("SLDKFJS", Checks.stringPlus("onPurchasesUpdated: ", list));
        int responseCode = p0.responseCode;
        if (responseCode == 0 && (list == null || list.isEmpty()) ^ true) {
            Purchase purchase = (Purchase) CollectionUtils.first(list);

            Log.d("SLDKFJS", Checks.stringPlus("handlePurchase0: ", purchase));
            if (purchase.getPurchaseState() == 1) {
                Log.d("SLDKFJS", Checks.stringPlus("handlePurchase1: ", purchase));
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    Log.d("SLDKFJS", Checks.stringPlus("handlePurchase2: ", purchase));
                    JSONObject json = purchase.c;
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = token;

                    // Acknowledges the purchase; the results of the failed checks are not reported
                    BillingClientImpl client = (BillingClientImpl) this.billingClient;
                    if (!client.isReady()) {
                        BillingResult result = BillingResults.SERVICE_NOT_READY;
                    } else if (TextUtils.isEmpty(params.purchaseToken)) {
                        BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
                        BillingResult result = BillingResults.INVALID_PURCHASE_TOKEN;
                    } else if (!client.k) {
                        BillingResult result = BillingResults.ACKNOWLEDGE_NOT_SUPPORTED;
                    } else if (client.i(new AcknowledgeCall(client, params, this), 30000L, new AcknowledgeTimeout(this), client.e()) == null) {
                        client.g();
                    }

                    prefs.setAdsRemoved(false);
                    navigateAfterPurchase();
                    return;
                }

                Log.d("SLDKFJS", Checks.stringPlus("handlePurchase3: ", purchase));
                return;
            }

            if (purchase.getPurchaseState() == 2) {
                Log.d("SLDKFJS", Checks.stringPlus("handlePurchase4: ", purchase));
                return;
            }

            if (purchase.getPurchaseState() != 0) {
                return;
            }

            Log.d("SLDKFJS", Checks.stringPlus("handlePurchase5: ", purchase));
            return;
        }

        if (responseCode == 7) {
            Log.d("SLDKFJS", "handlePurchase2: ");
            prefs.setAdsRemoved(false);
            navigateAfterPurchase();
        }

    }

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
