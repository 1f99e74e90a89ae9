/*
 * Drives a rating bar with a synthetic tap under Robolectric and checks three results: the bar's
 * own rating, the value handed to its change listener, and how full each star's drawable is. The
 * bar must be measured and laid out first, or a touch x-coordinate would not fall on any star.
 * Each tap then sends a down and an up event and runs the main looper on so that posted work
 * finishes.
 */
package app.ui.ratingstars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleRatingBarTest {

    private final ScaleRatingBar bar = new ScaleRatingBar(RuntimeEnvironment.getApplication());
    /**
     * Starts at -1, which no rating can be, so a value left unchanged shows the listener was never
     * called.
     */
    private float reported = -1;

    /** Five stars, each 100 px wide. */
    private void layOut() {
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // With 500 px split over five stars, star n covers x from (n-1)*100 to n*100.
        bar.layout(0, 0, 500, 100);
    }

    private void tap(float x) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 50, 0));
        // Moves the main looper's clock forward one second so delayed callbacks from the touch run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int filledLevel(int star) {
        // Stars are numbered from 1, so star 4 reads list index 3; the drawable level of the left
        // half is read.
        return bar.stars.get(star - 1).leftHalf.getDrawable().getLevel();
    }

    @Test
    public void tapOnFourthStarRatesFour() {
        layOut();
        bar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> reported = rating);

        // x = 310 lies in the fourth slot (300 to 400), so the expected rating is 4.
        tap(310);
        assertEquals(4f, bar.getRating(), 0f);
        assertEquals(4f, reported, 0f);
        // Level 10000 is the top of the drawable level range, so star 4 is full, and star 5, past
        // the rating, stays at 0.
        assertEquals(10000, filledLevel(4));
        assertEquals(0, filledLevel(5));
    }
}
