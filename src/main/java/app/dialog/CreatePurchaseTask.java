/*
 * Coroutine body that begins the purchase flow for the ad-removal product. It checks the flag kept
 * by PurchaseManager and, only when that flag reads true, opens a billing connection whose setup
 * result goes to CreatePurchaseListener. invoke and create each build a fresh copy holding the
 * same activity and manager, so the coroutine machinery can run it with a new continuation.
 */
package app.dialog;

import android.app.Activity;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.brivetor.live.m3u8.player.util.PurchaseService$createPurchase$1",
        f = "PurchaseService.kt", l = {}, m = "invokeSuspend")
public final class CreatePurchaseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final PurchaseManager manager;

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope p11 = (CoroutineScope) p1;
        Continuation p21 = (Continuation) p2;
        return new CreatePurchaseTask(this.activity, this.manager, p21).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Activity activity;
        ResultKt.throwOnFailure(obj);
        activity = this.activity;
        Log.d("TAG", activity.getFilesDir().getAbsolutePath());

        // isAdsRemoved defaults to true and is written false once a purchase is seen, so a stored
        // false ends the task here without contacting billing.
        if (!this.manager.isAdsRemoved()) {
            return Unit.INSTANCE;
        }
        Log.d("SLDKFJS", "1");

        this.manager.billingClient.startConnection(new CreatePurchaseListener(this.manager, this.activity));
        return Unit.INSTANCE;
    }


    public CreatePurchaseTask(Activity activity, PurchaseManager manager, Continuation<? super CreatePurchaseTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CreatePurchaseTask(this.activity, this.manager, (Continuation) completion);
    }
}
