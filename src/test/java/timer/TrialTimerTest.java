package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.SaleTimeKt;

@RunWith(RobolectricTestRunner.class)
public class TrialTimerTest {

    @Test
    public void theSaleCountsDownAndStartsOverWhenItRunsOut() {
        TrialTimer timer = TrialTimer.INSTANCE;
        timer.setMillisLeft(((5 * 60 + 4) * 60 + 3) * 1000L);
        timer.updateTimer();
        assertEquals("05:04:03", SaleTimeKt.getCurrentSaleHours() + ":" + SaleTimeKt.getCurrentSaleMinutes() + ":" + SaleTimeKt.getCurrentSaleSeconds());

        timer.startCountDown();
        assertTrue(timer.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("05:04:00", SaleTimeKt.getCurrentSaleHours() + ":" + SaleTimeKt.getCurrentSaleMinutes() + ":" + SaleTimeKt.getCurrentSaleSeconds());

        timer.getTimer().cancel();
        timer.setMillisLeft(-1000L);
        timer.resetTimer();
        assertEquals(TrialTimer.DAY_MILLIS, timer.getMillisLeft());
        assertEquals("24", SaleTimeKt.getCurrentSaleHours());
    }
}
