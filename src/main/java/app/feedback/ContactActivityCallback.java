/*
 * Hilt entry point in the activity component, which ContactComponentCallback calls to hand a
 * ContactActivity over for member injection.
 */
package app.feedback;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.brivetor.live.m3u8.player.ui.activities.ContactActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ContactActivityCallback {
    void onContactActivity(ContactActivity activity);
}
