/*
 * Hilt entry point in the activity component, through which a NewMainActivity receives its
 * injected members.
 */
package app.feedback;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityCallback {
    void onMainActivity(NewMainActivity activity);
}
