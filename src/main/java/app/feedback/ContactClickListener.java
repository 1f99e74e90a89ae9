/*
 * Handles clicks on the contact screen, with the action code given at construction choosing what a
 * click does: 0 goes back, 1 opens the purchase dialog, and any other value sends the contact
 * email. Sending is gated by the activity's canSend flag. The flag is cleared before
 * ContactEmailSender builds the email, and then SendEmailCoroutine is launched in the activity's
 * lifecycle scope.
 */
package app.feedback;

import android.view.View;

import com.brivetor.live.m3u8.player.ui.activities.ContactActivity;

import app.dialog.PrDialog;
import app.dialog.PurchaseManager;
import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final int action;
    public final ContactActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ContactActivity contactActivity = this.activity;
                Intrinsics.checkNotNullParameter(contactActivity, "this$0");
                contactActivity.onBackPressed();
                return;
            }
            case 1: {
                ContactActivity contactActivity = this.activity;
                Intrinsics.checkNotNullParameter(contactActivity, "this$0");
                PurchaseManager purchaseManager = contactActivity.prHelper;
                // prHelper is set elsewhere on the activity, so a click that arrives before that
                // throws instead of opening the dialog.
                if (purchaseManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prHelper");
                    throw null;
                }
                PrDialog.showPrDialog(contactActivity, purchaseManager, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(contactActivity));
                return;
            }
            default: {
                ContactActivity contactActivity = this.activity;
                Intrinsics.checkNotNullParameter(contactActivity, "this$0");
                ContactEmailSender sendEmail = new ContactEmailSender(contactActivity);
                // Inside this branch canSend is true, so the toggle sets it to false and later
                // taps fall through to the bare return. They keep doing so until some other code
                // sets canSend back to true.
                if (contactActivity.canSend) {
                    contactActivity.canSend = !contactActivity.canSend;
                    sendEmail.invoke();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(contactActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendEmailCoroutine(contactActivity, null));
                    return;
                }
                return;
            }
        }
    }

    public ContactClickListener(ContactActivity contactActivity, int action) {
        this.action = action;
        this.activity = contactActivity;
    }
}
