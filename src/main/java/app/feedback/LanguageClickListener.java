/*
 * Handles clicks on the language screen, choosing the action by the kind given at construction.
 * Kind 0 opens the purchase dialog using the activity's purchase helper and lifecycle scope, and
 * any other kind acts as a back press.
 */
package app.feedback;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.dialog.PrDialog;
import app.dialog.PurchaseManager;

import com.brivetor.live.m3u8.player.ui.activities.LanguageActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

public final class LanguageClickListener implements View.OnClickListener {
    public final int kind;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity languageActivity, int kind) {
        this.kind = kind;
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LanguageActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PurchaseManager purchaseManager = activity.prHelper;
                if (purchaseManager != null) {
                    PrDialog.showPrDialog(activity, purchaseManager, LifecycleOwnerKt.getLifecycleScope(activity));
                    return;
                }
                // An unset helper raises an uninitialized-property error naming prHelper; the
                // throw null after it is never reached, because that call always throws.
                Intrinsics.throwUninitializedPropertyAccessException("prHelper");
                throw null;
            }
            // Every kind except 0, negatives included, goes back.
            default: {
                ComponentActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }
}
