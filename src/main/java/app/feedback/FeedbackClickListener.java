/*
 * Handles clicks on the feedback screen, with the action code set at construction choosing the
 * behavior: 0 goes back, 1 opens the purchase dialog, and any other value sends the feedback
 * email. The send path reads the complaints that FeedbackReasonLogger adds to and removes from the
 * activity's newListComplain. It flattens them into the activity's tags field and sends them, with
 * the typed message, through an email chooser.
 */
package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.brivetor.live.m3u8.player.ui.activities.FeedbackActivity;

import iptv.live.m3u8.player.tvonline.databinding.FeedbackBinding;
import app.dialog.PrDialog;
import app.dialog.PurchaseManager;
import iptv.live.m3u8.player.tvonline.R;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FeedbackActivity feedbackActivity = this.activity;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                feedbackActivity.onBackPressed();
                return;
            }
            case 1: {
                FeedbackActivity feedbackActivity = this.activity;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                PurchaseManager purchaseHelper = feedbackActivity.prHelper;
                // A click that arrives before prHelper is set throws here rather than showing the
                // dialog.
                if (purchaseHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prHelper");
                    throw null;
                }
                PrDialog.showPrDialog(feedbackActivity, purchaseHelper, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(feedbackActivity));
                return;
            }
            default: {
                FeedbackActivity feedbackActivity = this.activity;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                // Each selected complaint is appended with ", " after it, e.g. "a" and "b" give
                // "a, b, ". The tags start empty on every Send.
                feedbackActivity.tags = "";
                // With no selected complaints the loop is skipped, tags stays empty, and the body
                // starts with "Tags: " followed by nothing.
                if (feedbackActivity.newListComplain.size() > 0) {
                    for (Object complaint : feedbackActivity.newListComplain) {
                        Intrinsics.checkNotNullExpressionValue(complaint, "newListComplain");
                        feedbackActivity.tags = feedbackActivity.tags + ((String) complaint) + ", ";
                    }
                }
                // Example: tags "a, " and message "hi" give the body "Tags: a, ", a newline, then
                // "Text: hi".
                StringBuilder builder = new StringBuilder("Tags: ");
                builder.append(feedbackActivity.tags);
                builder.append("\nText: ");
                FeedbackBinding feedbackBinding = feedbackActivity.binding;
                // binding must already be set on the activity, otherwise the send throws before
                // any intent is built.
                if (feedbackBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                builder.append((Object) ((EditText) feedbackBinding.messageInput).getText());
                String message = builder.toString();
                // The whole message, including the typed text, is also written to logcat under the
                // tag tagDataFed.
                Log.d("tagDataFed", message);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                        "contact@mail.example"
                });
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
                // If no app can handle the chooser, the exception is swallowed and the click ends
                // silently.
                try {
                    feedbackActivity.startActivity(Intent.createChooser(emailIntent,
                            feedbackActivity.getString(R.string.report_send)));
                } catch (ActivityNotFoundException e) {
                }
                return;
            }
        }
    }

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int action) {
        this.action = action;
        this.activity = feedbackActivity;
    }
}
