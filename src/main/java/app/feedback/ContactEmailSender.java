/*
 * Builds the contact-screen email as a no-argument Kotlin function that ContactClickListener
 * creates and invokes on each allowed Send tap. It reads the message and email fields from the
 * activity's binding. An address that fails Android's EMAIL_ADDRESS pattern gets a toast and a
 * pulse animation on the email field. Otherwise, if the message is long enough, it opens a chooser
 * for a message/rfc822 send intent.
 */
package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brivetor.live.m3u8.player.ui.activities.ContactActivity;

import iptv.live.m3u8.player.tvonline.R;

public final class ContactEmailSender extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final ContactActivity activity;

    /**
     * Reads both inputs, checks them, and opens an email chooser; the return value is always
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke() {
        ContactActivity contactActivity = this.activity;
        String description = ((EditText)  contactActivity.getBinding().messageInput).getText().toString();
        String email = ((EditText)  contactActivity.getBinding().emailInput).getText().toString();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(contactActivity, "email address is not valid", Toast.LENGTH_SHORT).show();
            YoYo.with(Techniques.Pulse).duration(300).repeat(1).playOn( contactActivity.getBinding().emailInput);

        } else {
            String reqEmail = ((EditText)  contactActivity.getBinding().emailInput).getText().toString();
            // Only messages of five or more characters pass, since length > 4 already implies
            // length > 0. For example, "hello" (5) is sent, while "hi" (2) gets the
            // enter-description toast.
            if ((description.length() > 0) && description.length() > 4) {
                final String text = "Email: " + reqEmail + "\n" + " Text: " + description;
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
                        "contact@mail.example"
                });
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                // When no app can handle the chooser, the exception is swallowed and the tap ends
                // without any message.
                try {
                    contactActivity.startActivity(Intent.createChooser(emailIntent, contactActivity.getString(R.string.report_send)));
                } catch (ActivityNotFoundException ex) {
                }

            } else {
                Toast.makeText(contactActivity, contactActivity.getString(R.string.enter_description), Toast.LENGTH_LONG).show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ContactEmailSender(ContactActivity activity) {
        // super(0) gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.activity = activity;
    }
}
