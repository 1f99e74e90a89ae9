/*
 * Checks three side screens under Robolectric: picking a language saves and applies it, then opens
 * the main screen; the feedback form turns the selected reasons and text into a mail; and the
 * contact form refuses a bad address or a short message before sending. row() lays out a
 * RecyclerView by hand so a row at a given adapter position has a view holder, then returns either
 * the row or one view inside it.
 */
package com.brivetor.live.m3u8.player.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    private static View row(RecyclerView list, int position, int id) {
        // Zero specs are UNSPECIFIED, so the list measures at whatever size it wants before it is
        // laid out at 320 x 2000.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        // The holder exists only for a position that layout has bound; a row outside the 2000 px
        // height would return null here and fail.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // View.NO_ID asks for the whole row instead of a child view.
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    @Test
    public void pickingALanguageSavesAppliesItAndOpensTheMainScreen() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        row(activity.binding.rvLanguage, 3, iptv.live.m3u8.player.tvonline.R.id.view_clicked).performClick();
        // Row 3 holds Español; the tap both saves the name and sets the JVM default locale to
        // "es".
        assertEquals("Español", activity.languageUtil.getSavedLanguage());
        assertEquals("es", Locale.getDefault().getLanguage());
        assertTrue(activity.adapter.items.get(3).checkedStatus);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main_screen", next.getStringExtra("type"));
        assertTrue(activity.isFinishing());
        // Locale.setDefault is JVM-wide, so it is put back to English for the tests that follow.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void feedbackSendsTheSelectedReasonsOnce() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView list = activity.binding.rvFeedback;
        row(list, 0, View.NO_ID).performClick();
        row(list, 2, View.NO_ID).performClick();
        row(list, 4, View.NO_ID).performClick();
        // Row 4 is tapped twice, so it ends unselected and only two reasons reach the text.
        row(list, 4, View.NO_ID).performClick();
        activity.binding.messageInput.setText("It stops");
        activity.binding.btnSend.performClick();
        activity.binding.btnSend.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Each reason is followed by ", ", then the message comes after "\nText: ".
        assertEquals("Tags: I can't find playlists, Too many ads, \nText: It stops", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactChecksTheAddressAndMessageBeforeSending() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        activity.binding.emailInput.setText("not an address");
        activity.binding.messageInput.setText("Hello there");
        activity.binding.btnSend.performClick();
        assertEquals("email address is not valid", ShadowToast.getTextOfLatestToast());
        // Runs the looper on three seconds, so the first toast and any delayed work finish before
        // the next attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.binding.emailInput.setText("me@mail.example");
        // The valid address passes, but "Hi" is refused as too short, and no mail is started.
        activity.binding.messageInput.setText("Hi");
        activity.binding.btnSend.performClick();
        assertEquals(activity.getString(iptv.live.m3u8.player.tvonline.R.string.enter_description), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.binding.messageInput.setText("Hello there");
        activity.binding.btnSend.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail text puts the address and the message in a fixed "Email: ...\n Text: ..." form.
        assertEquals("Email: me@mail.example\n Text: Hello there", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
