/*
 * Runs the main activity under Robolectric through its first-run welcome state, its four buttons
 * to the home activity, the drawer items, importing a playlist from a local HTTP server, the
 * persisted dark mode and the rating dialog on back press. launch() resets a Paper flag and starts
 * the activity with a "type" extra, except for "again". click() taps a view, drains the main
 * looper and returns the intent that was started, if any. tearDown() stops the server and clears
 * the night mode, which is a process-wide setting that would otherwise carry into the next test.
 */
package com.brivetor.live.m3u8.player.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.textfield.TextInputEditText;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import app.download.UrlInputFragment;
import app.model.Channel;
import filelist.PeekFileListFragment;
import java.util.ArrayList;
import java.util.List;
import io.paperdb.Paper;
import app.ui.ratingstars.ScaleRatingBar;
import iptv.live.m3u8.player.tvonline.R;
import iptv.live.m3u8.player.tvonline.databinding.MainBinding;
import options.OptionDialogFragment;

/** The main screen through the real App and Hilt: its states, buttons, drawer, URL import and rating. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * Only created by the download test; tearDown skips it when null.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // The default night mode is static, so a test that sets it would otherwise change every
        // later test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static void idle() {
        // Runs only tasks already due on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<NewMainActivity> launch(String type) {
        // "again" skips the write, so the flag keeps whatever the earlier launch in the same test
        // left there.
        if (!type.equals("again")) {
            // Paper's store outlives a test's app, so each test starts as a fresh install.
            Paper.book().write("paper_first_test_link", true);
        } else {
            // The second launch still asks for the instruction type, which shows whether the first
            // run's state carried over.
            type = "instruction";
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("type", type);
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Intent click(NewMainActivity activity, View view) {
        view.performClick();
        idle();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first DialogFragment the activity holds, or null when none is shown.
     */
    private static Fragment dialogFragment(NewMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return f;
        }
        return null;
    }

    @Test
    public void firstLaunchShowsTheWelcomeStateWithTheUrlDialogAndLaterLaunchesTheMainBox() {
        NewMainActivity activity = launch("instruction").get();
        MainBinding b = activity.getBinding();
        assertEquals(View.GONE, b.mainBox.getVisibility());
        // The first run opens on the welcome box, and the URL dialog opens on its own.
        assertEquals(View.VISIBLE, b.instructionBox.getVisibility());
        assertEquals(View.VISIBLE, b.btnOk.getVisibility());
        assertTrue(dialogFragment(activity) instanceof UrlInputFragment);
        ((DialogFragment) dialogFragment(activity)).dismiss();
        idle();

        // This layout opens the option dialog in mode 2, which shows the instruction file text.
        b.linearLayout8.performClick();
        idle();
        OptionDialogFragment option = (OptionDialogFragment) dialogFragment(activity);
        assertEquals(2, option.getOption());
        assertEquals(activity.getString(R.string.instruction_file),
                ((TextView) option.requireView().findViewById(R.id.option_text)).getText().toString());
        option.dismiss();
        idle();

        // OK swaps the welcome box for the main box.
        b.btnOk.performClick();
        idle();
        assertEquals(View.VISIBLE, b.mainBox.getVisibility());
        assertEquals(View.GONE, b.instructionBox.getVisibility());

        // Not the first launch any more: the same type opens on the main box, without the URL dialog.
        NewMainActivity again = launch("again").get();
        assertEquals(View.VISIBLE, again.getBinding().mainBox.getVisibility());
        assertNull(dialogFragment(again));
        // The info button and the back button swap the boxes straight away, with no looper run
        // between.
        again.getBinding().topLayout.imgInfo.performClick();
        assertEquals(View.GONE, again.getBinding().mainBox.getVisibility());
        again.getBinding().topLayout.buttonBack.performClick();
        assertEquals(View.VISIBLE, again.getBinding().mainBox.getVisibility());
    }

    @Test
    public void eachMainBoxButtonOpensItsHomePage() {
        NewMainActivity activity = launch("main_screen").get();
        MainBinding b = activity.getBinding();
        View[] buttons = {b.btnPlaylist, b.btnChannels, b.btnFavorites, b.btnRecording};
        String[] pages = {"play_list", "channels", "favorites", "recordings"};
        // buttons[i] is paired with pages[i]; each tap must start NewHomeActivity with that type
        // extra.
        for (int i = 0; i < buttons.length; i++) {
            Intent started = click(activity, buttons[i]);
            assertEquals(NewHomeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(pages[i], started.getStringExtra("type"));
        }
    }

    @Test
    public void theDrawerSharesOpensPrivacyAndRatesAndTheOfferOpensThePremiumDialog() {
        NewMainActivity activity = launch("main_screen").get();
        activity.onNavigationItemSelected(activity.getBinding().navView.getMenu().findItem(R.id.nav_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Watch your TV playlists with IPTV Player:"));
        // The shared text ends with the store link built from the app's own package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        activity.onNavigationItemSelected(activity.getBinding().navView.getMenu().findItem(R.id.nav_privacy));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onNavigationItemSelected(activity.getBinding().navView.getMenu().findItem(R.id.nav_rate_us));
        idle();
        // Rate us opens a dialog with the rating bar; the offer button in the drawer header opens
        // the dialog with the pay-once button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.simpleRatingBar));
        ShadowDialog.getLatestDialog().dismiss();

        activity.getBinding().navView.getHeaderView(0).findViewById(R.id.btn_getOffer).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_once));
    }

    @Test
    public void aPlaylistUrlIsDownloadedAndImportedAndBadInputIsRefused() throws Exception {
        String playlist = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",News One\nhttp://127.0.0.1/one.m3u8\n"
                + "#EXTINF:-1 group-title=\"Sport\",Sport Two\nhttp://127.0.0.1/two.m3u8\n";
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tv", exchange -> {
            byte[] bytes = playlist.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent as the content length, so the reader knows where the body
            // ends.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();

        NewMainActivity activity = launch("instruction").get();
        UrlInputFragment dialog = (UrlInputFragment) dialogFragment(activity);
        View root = dialog.requireView();
        TextInputEditText input = root.findViewById(R.id.url_inpt_tv);
        View download = root.findViewById(R.id.btn_download);

        // Blank input and text that is not a URL each give their own error on the input field, and
        // start no download.
        input.setText("   ");
        download.performClick();
        assertEquals("Field is empty", input.getError().toString());
        input.setText("not a url");
        download.performClick();
        assertEquals("Url not valid", input.getError().toString());

        // Trailing spaces and a newline are still accepted, so the input is trimmed before it is
        // checked.
        input.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/tv  \n");
        download.performClick();
        // Polls for up to 200 rounds of 20 ms, real and looper time, until the success toast for
        // two channels appears.
        for (int i = 0; i < 200 && !"2 channels added successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(20);
            // The import waits a little between channels; the main looper's clock runs on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("2 channels added successfully", ShadowToast.getTextOfLatestToast());
        // A successful import closes the URL dialog.
        assertNull(dialogFragment(activity));

        // The import leaves the new playlist current: the Channels button's page lists its channels.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, click(activity, activity.getBinding().btnChannels)).setup().get();
        String names = "";
        for (int i = 0; i < 200 && !names.equals("[News One, Sport Two]"); i++) {
            Thread.sleep(20);
            idle();
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                // Exact class match, so only the channels page is read, not a subclass page.
                if (page.getClass() == PeekFileListFragment.class && ((PeekFileListFragment) page).getAdapter().getCurrentList() != null) {
                    List<String> list = new ArrayList<>();
                    for (Object channel : ((PeekFileListFragment) page).getAdapter().getCurrentList()) list.add(((Channel) channel).channelName);
                    names = list.toString();
                }
            }
        }
        assertEquals("[News One, Sport Two]", names);
    }

    @Test
    public void darkModePersistsToTheNextStart() {
        ActivityController<NewMainActivity> controller = launch("main_screen");
        NewMainActivity activity = controller.get();
        assertTrue(activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        activity.darkModeSwitch.toggle();
        idle();
        assertTrue(activity.getSharedPreferences("DarkMode", Context.MODE_PRIVATE).getBoolean("mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A new process starts without a night mode; the saved choice is applied again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        launch("main_screen");
        // The saved mode may be applied later than setup, so this polls for up to 100 rounds of 10
        // ms.
        for (int i = 0; i < 100 && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle();
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theFirstBackPressAsksForARatingOnceAndLowRatingsGoToFeedback() {
        NewMainActivity activity = launch("main_screen").get();
        // The first back press shows the rating dialog instead of closing the activity.
        activity.onBackPressed();
        idle();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertFalse(activity.isFinishing());
        View submit = rating.findViewById(R.id.btnSubmit);
        // Submit stays disabled until a rating is set.
        assertFalse(submit.isEnabled());
        ((ScaleRatingBar) rating.findViewById(R.id.simpleRatingBar)).setRating(2, true);
        assertTrue(submit.isEnabled());
        Intent feedback = click(activity, submit);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertFalse(rating.isShowing());

        activity.onBackPressed();
        idle();
        // On the second back press no new dialog appears, and the activity finishes.
        assertSame(rating, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
