package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Play Billing's BillingClient (no Play Store here). It connects, finds no product, and a
 * purchase flow ends unavailable: it answers unpaid. The only way to own something is
 * {@link #registerTestPurchase}, which tests call and main code never does. Answers come on the main
 * looper, as the real client's do.
 */
public final class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The purchases each application owns (in-app only); filled by tests alone. */
    private static final Map<Context, List<Purchase>> OWNED = new WeakHashMap<>();
    private static final Map<BillingClient, Boolean> CLIENTS = new WeakHashMap<>();
    private static int tokens;

    private final Context appContext;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        synchronized (CLIENTS) {
            CLIENTS.put(this, Boolean.TRUE);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** No product is found. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> found = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (OWNED) {
                List<Purchase> owned = OWNED.get(appContext);
                if (owned != null) {
                    found.addAll(owned);
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), found);
    }

    /** No Play Store: the flow ends at once as unavailable, told both as the answer and to the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        main.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (OWNED) {
            List<Purchase> owned = OWNED.get(appContext);
            for (Purchase purchase : owned == null ? Collections.<Purchase>emptyList() : owned) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledge();
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * For tests only: the application now owns {@code sku}, bought and not yet acknowledged, and
     * every client of that application hears of it as a finished purchase.
     */
    public static Purchase registerTestPurchase(Context context, String sku) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", "test-token-" + (++tokens))
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED).put("acknowledged", false).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (OWNED) {
            List<Purchase> owned = OWNED.get(app);
            if (owned == null) {
                owned = new ArrayList<>();
                OWNED.put(app, owned);
            }
            owned.add(purchase);
        }
        List<BillingClient> clients;
        synchronized (CLIENTS) {
            clients = new ArrayList<>(CLIENTS.keySet());
        }
        for (BillingClient client : clients) {
            if (client.appContext == app && client.ready) {
                List<Purchase> bought = Collections.singletonList(purchase);
                client.main.post(() -> client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought));
            }
        }
        return purchase;
    }
}
