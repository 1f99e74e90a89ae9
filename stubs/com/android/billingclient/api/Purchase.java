package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for Play Billing's Purchase: one owned product, read from its JSON. */
public final class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final JSONObject json;

    /**
     * The signature argument is dropped, unlike Play Billing's Purchase, which keeps it and
     * returns it from getSignature; this stub has no such getter.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    void acknowledge() {
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }

    /** Stand-in for Purchase.PurchasesResult: the answer of queryPurchases. */
    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
