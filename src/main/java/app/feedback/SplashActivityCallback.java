/*
 * Hilt entry point in the activity component, through which a SplashActivity receives its injected
 * members.
 */
package app.feedback;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.brivetor.live.m3u8.player.ui.activities.SplashActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashActivityCallback {
    void onSplashActivity(SplashActivity activity);
}
