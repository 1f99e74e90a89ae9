/*
 * Activity-scoped Hilt entry point; the home inject listener casts the generated component to it
 * and calls inject once.
 */
package app.feedback;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeInjector {

    void inject(NewHomeActivity activity);

}
