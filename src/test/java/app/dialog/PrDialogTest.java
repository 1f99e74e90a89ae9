/*
 * Robolectric tests of the premium dialog. They cover the countdown digits, the store price and
 * the price derived from it, the title highlight, and the closing paths that clear
 * PrDialog.isShowing. They also check UiUtils.applyHighlight with a word the text lacks. The show
 * helper feeds the price through PurchaseManager.restoreStatus, opens the dialog, drains the
 * looper and returns the latest dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.UiUtils;
import iptv.live.m3u8.player.tvonline.R;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import timer.TrialTimer;

@RunWith(RobolectricTestRunner.class)
public class PrDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PurchaseManager manager = new PurchaseManager(RuntimeEnvironment.getApplication());
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    private Dialog show(String price) {
        // The dialog takes its price from this static LiveData, so setting it before opening
        // decides what is shown.
        PurchaseManager.restoreStatus.setValue(price);
        PrDialog.showPrDialog(activity, manager, scope);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSaleCountdownAndThePriceWithItsDecimalsThenCloses() {
        // 5 h 4 min 3 s is 18,243,000 ms; updateTimer formats that as "05", "04" and "03", which
        // the dialog copies.
        TrialTimer.INSTANCE.setMillisLeft(((5 * 60 + 4) * 60 + 3) * 1000L);
        TrialTimer.INSTANCE.updateTimer();
        Dialog dialog = show("$4.99");
        assertTrue(PrDialog.isShowing);
        // While shown, the dialog locks the activity to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("05", text(dialog, R.id.hours_count));
        assertEquals("04", text(dialog, R.id.minutes_count));
        assertEquals("03", text(dialog, R.id.seconds_count));
        assertEquals("$4.99", text(dialog, R.id.regular_price));
        // The store price appears unchanged, while the second field holds the derived price with
        // the currency sign after the number.
        assertEquals("6.49 $", text(dialog, R.id.price));
        assertEquals("for $4.99 forever", text(dialog, R.id.txt_one_payment));
        Spanned title = (Spanned) ((TextView) dialog.findViewById(R.id.txt_prem)).getText();
        // Exactly one colour span in the title marks the highlighted word.
        assertEquals(1, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);

        // The close button both dismisses the dialog and clears the static isShowing flag.
        dialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrDialog.isShowing);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aHighlightMissingFromTheTextLeavesItPlain() {
        TextView view = new TextView(activity);
        // The lowercase word does not occur in "Go Premium", so the text stays as given with no
        // colour span.
        UiUtils.applyHighlight("Go Premium", "premium", Typeface.DEFAULT_BOLD, Color.GREEN, view);
        assertEquals("Go Premium", view.getText().toString());
        assertEquals(0, ((Spanned) view.getText()).getSpans(0, 10, ForegroundColorSpan.class).length);
    }

    @Test
    public void aPriceWithoutDigitsKeepsTheLayoutPrice() {
        // With no digits in the price, the store text shows as it is and the derived price field
        // stays empty.
        Dialog dialog = show("Free");
        assertEquals("Free", text(dialog, R.id.regular_price));
        assertEquals("", text(dialog, R.id.price));
        // Cancelling clears isShowing just as the close button does.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrDialog.isShowing);
    }
}
