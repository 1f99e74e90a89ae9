/*
 * Robolectric tests of the in-app update code. The first test runs an update check and onStart
 * where no store answers and expects no activity to start. The second builds an AppUpdateInfo by
 * hand and checks that getPendingIntent returns the intent matching the requested update type.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.update.AppUpdateInfo;
import app.update.AppUpdateOptions;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateManagerTest {

    @Test
    public void withoutAStoreTheCheckEndsQuietly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InAppUpdateManager updates = new InAppUpdateManager(activity);

        updates.checkForUpdate(activity);
        updates.onStart(activity);
        // Draining the looper lets any asynchronous result arrive before checking that no update
        // flow was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFlexibleUpdatePicksTheFlexibleIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Different request codes and actions keep the two PendingIntents distinct, so assertSame
        // shows which one was picked.
        PendingIntent flexible = PendingIntent.getActivity(activity, 1, new Intent("flexible"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent immediate = PendingIntent.getActivity(activity, 2, new Intent("immediate"), PendingIntent.FLAG_IMMUTABLE);
        AppUpdateInfo info = new AppUpdateInfo("p", 2, UpdateAvailability.UPDATE_AVAILABLE, 0, 0, 0, 2, 1, 0, 0,
                flexible, immediate, null, null);
        // FLEXIBLE returns the flexible intent and IMMEDIATE the immediate one, never the other
        // way round.
        assertSame(flexible, info.getPendingIntent(AppUpdateOptions.create(AppUpdateType.FLEXIBLE)));
        assertSame(immediate, info.getPendingIntent(AppUpdateOptions.create(AppUpdateType.IMMEDIATE)));
        assertEquals(0, info.installStatus);
    }
}
