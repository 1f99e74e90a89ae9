package app.dialog;

import android.app.Activity;
import android.util.Log;

import billing.BillingResult;
import billing.BillingStateListener;
import billing.SkuQueryParams;

import com.android.billingclient.api.BillingClient;

import intrinsics.Checks;
import purchaseflow.LaunchPurchaseListener;

import java.util.ArrayList;
import java.util.List;

public final class CreatePurchaseListener implements BillingStateListener {
    public final PurchaseManager manager;
    public final Activity activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Checks.checkNotNullParameter(billingResult, "billingResult");
        Log.d("SLDKFJS", "2");
        if (billingResult.responseCode == 0) {
            Log.d("SLDKFJS", "3");
            List skus = new ArrayList();
            skus.add("disableads");

            ArrayList skuList = new ArrayList(skus);
            BillingClient client = manager.billingClient;

            SkuQueryParams params = new SkuQueryParams();
            params.skuType = "inapp";
            params.skuList = skuList;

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
