package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.dialog.PurchaseManager;

/**
 * The answer to the product query made when billing connects: the product's price goes to
 * {@link PurchaseManager#restoreStatus}, where the premium dialog reads it.
 */
public final class PurchasesResponseListeners implements SkuDetailsResponseListener {
    public static final PurchasesResponseListeners EMPTY = new PurchasesResponseListeners();

    private PurchasesResponseListeners() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            PurchaseManager.restoreStatus.postValue(skuDetailsList.get(0).getPrice());
        }
    }
}
