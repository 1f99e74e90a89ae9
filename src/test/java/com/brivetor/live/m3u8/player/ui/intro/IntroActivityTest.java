/*
 * Drives the splash and intro screens under Robolectric. Each screen is checked by the activity it
 * asks to start, read from the shadow's record of started intents rather than launched. The first
 * test builds the splash twice in one application: the first build must route to the intro, the
 * second straight to the main screen with type main_screen. The second test walks the three slides
 * with the next button, checking each slide's header. It then checks that the last next and the
 * skip button both leave for the main screen with type instruction.
 */
package com.brivetor.live.m3u8.player.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.brivetor.live.m3u8.player.App;
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;
import com.brivetor.live.m3u8.player.ui.activities.SplashActivity;
import iptv.live.m3u8.player.tvonline.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void splashOpensTheIntroOnlyOnTheFirstStart() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(first.languageManager != null && first.isFinishing());
        assertEquals(IntroActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Built in the same application after the first start, so whatever that start left behind
        // decides this route.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main_screen", next.getStringExtra("type"));
    }

    @Test
    public void nextWalksTheSlidesAndSkipLeaves() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = controller.get();
        assertEquals("Cast to your TV", header(intro));
        tapNext(intro);
        assertEquals("Record live TV", header(intro));
        tapNext(intro);
        assertEquals("Picture in picture", header(intro));
        // Two forward moves so far, one for each tap that led to this third slide.
        assertEquals(2, intro.getForwardSlides());
        // Next on the last slide leaves the intro instead of moving on.
        tapNext(intro);
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("instruction", main.getStringExtra("type"));
        assertTrue(intro.isFinishing());

        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        visible(again, R.id.btn_skip).performClick();
        // The skip click's work is posted to the main looper, and idling runs it before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("instruction", shadowOf(again).getNextStartedActivity().getStringExtra("type"));
    }

    private static void tapNext(IntroActivity intro) {
        visible(intro, R.id.btn_next_slide_chromecast).performClick();
        // A second of looper time lets the page change run, then one frame of the whole window is
        // drawn into an off-screen 320×480 bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        intro.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private static String header(IntroActivity intro) {
        return ((TextView) visible(intro, R.id.text_header)).getText().toString();
    }

    /** The slide's view that is on screen: the pager keeps its neighbours laid out beside it. */
    private static android.view.View visible(IntroActivity intro, int id) {
        for (androidx.fragment.app.Fragment slide : intro.getSupportFragmentManager().getFragments()) {
            // The first resumed fragment with a view wins; a fragment that is only created or
            // started is passed over.
            if (slide.isResumed() && slide.getView() != null) return slide.getView().findViewById(id);
        }
        throw new AssertionError("no slide on screen");
    }
}
