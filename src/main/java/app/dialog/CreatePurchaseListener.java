/*
 * Receives the result of a billing connection started by CreatePurchaseTask. When setup succeeds,
 * it asks the billing client for in-app details of the single "disableads" product. The answer
 * goes to a LaunchPurchaseListener together with the shared PurchaseManager and the activity.
 */
package app.dialog;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.jvm.internal.Intrinsics;
import purchaseflow.LaunchPurchaseListener;

import java.util.ArrayList;
import java.util.List;

public final class CreatePurchaseListener implements BillingClientStateListener {
    public final PurchaseManager manager;
    public final Activity activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.d("SLDKFJS", "2");
        // Response code 0 is the billing library's OK. Any other code ends the attempt after the
        // log line above, and a disconnect is ignored as well.
        if (billingResult.getResponseCode() == 0) {
            Log.d("SLDKFJS", "3");
            List skus = new ArrayList();
            skus.add("disableads");

            ArrayList skuList = new ArrayList(skus);
            BillingClient client = manager.billingClient;

            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkuType("inapp").setSkusList(skuList).build();

            client.querySkuDetailsAsync(params, new LaunchPurchaseListener("disableads", manager, activity));
        }

    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    public CreatePurchaseListener(PurchaseManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;

    }
}
