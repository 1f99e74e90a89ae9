/*
 * Receives the billing library's product-details reply and opens the purchase flow on the
 * manager's client for the given activity, using the first listed product whose id equals sku.
 */
package purchaseflow;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.dialog.PurchaseManager;

/**
 * Opens the purchase flow for the product once its details arrive; without them nothing opens.
 */
public final class LaunchPurchaseListener implements SkuDetailsResponseListener {
    public final String sku;
    public final PurchaseManager manager;
    public final Activity activity;

    public LaunchPurchaseListener(String sku, PurchaseManager manager, Activity activity) {
        this.sku = sku;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Log.d("SLDKFJS", "4: " + billingResult.getResponseCode());
        // An error code or a null list ends here silently, and the user sees nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            return;
        }
        // Only the first matching entry launches, because the return stops the loop; when no entry
        // matches, the loop ends without launching.
        for (SkuDetails details : skuDetailsList) {
            if (sku.equals(details.getSku())) {
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
                manager.billingClient.launchBillingFlow(activity, params);
                return;
            }
        }
    }
}
