/*
 * Coroutine body that refreshes the stored ad-removal flag from the billing client's purchase
 * cache. PurchaseManager launches it once its first connection succeeds. It completes in one step
 * with no suspension point and does the same as PurchasePrefs.restorePurchases, minus the toasts.
 * invoke and create each build a new instance carrying the same client and prefs, which the
 * coroutine machinery then runs.
 */
package app.dialog;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.brivetor.live.m3u8.player.util.PurchaseService$UpdatePurchaseStatusUseCase$restore$1",
        f = "PurchaseService.kt", l = {}, m = "invokeSuspend")
public final class RestorePurchaseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingClient billingClient;
    public final PurchaseManager.PurchasePrefs prefs;

    @Override
    public Object invoke(Object o1, Object o2) {
        CoroutineScope p1 = (CoroutineScope) o1;
        Continuation p2 = (Continuation) o2;
        return new RestorePurchaseTask(this.billingClient, this.prefs, p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // queryPurchases answers from the library's local cache without a network request, so it
        // is called inline here.
        Purchase.PurchasesResult response = this.billingClient.queryPurchases("subs");
        Intrinsics.checkNotNullExpressionValue(response, "billingClient.queryPurch\u2026llingClient.SkuType.SUBS)");
        Collection subscriptionList = response.getPurchasesList();

        // Subscriptions are checked first, and any subscription writes false without looking at
        // in-app purchases. With none, an in-app purchase writes false and an empty or null list
        // writes true. For example, no subscriptions and an empty in-app list leave isAdsRemoved
        // reading true.
        if (subscriptionList == null || subscriptionList.isEmpty()) {
            response = this.billingClient.queryPurchases("inapp");
            Intrinsics.checkNotNullExpressionValue(response, "billingClient.queryPurch\u2026lingClient.SkuType.INAPP)");
            Log.d("TAG", Intrinsics.stringPlus("restore: ", response.getPurchasesList()));
            Collection purchaseList = response.getPurchasesList();
            if (purchaseList == null || purchaseList.isEmpty()) {
                this.prefs.setAdsRemoved(true);
            } else {
                this.prefs.setAdsRemoved(false);
            }

        } else {
            this.prefs.setAdsRemoved(false);
        }
        return Unit.INSTANCE;
    }

    public RestorePurchaseTask(BillingClient billingClient, PurchaseManager.PurchasePrefs prefs, Continuation<? super RestorePurchaseTask> continuation) {
        super(2, (Continuation) continuation);
        this.billingClient = billingClient;
        this.prefs = prefs;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RestorePurchaseTask(this.billingClient, this.prefs, (Continuation) completion);
    }
}
