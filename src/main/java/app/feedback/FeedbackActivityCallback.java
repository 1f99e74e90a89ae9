/*
 * Hilt entry point in the activity component, through which a FeedbackActivity receives its
 * injected members.
 */
package app.feedback;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.brivetor.live.m3u8.player.ui.activities.FeedbackActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackActivityCallback {
    void onFeedbackActivity(FeedbackActivity activity);
}
