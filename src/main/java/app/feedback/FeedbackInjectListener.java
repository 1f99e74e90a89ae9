/*
 * Listener that the feedback base constructor registers; when the context arrives, it passes the
 * activity to the generated component's feedback callback.
 */
package app.feedback;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.activities.FeedbackActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class FeedbackInjectListener implements OnContextAvailableListener {

    public final FeedbackActivityBase activity;

    public FeedbackInjectListener(FeedbackActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
                // The flag is set before the callback runs, so any later context-available event
                // skips injection.
                if (!activity.injected) {
                    activity.injected = true;
                    ((FeedbackActivityCallback) activity.generatedComponent()).onFeedbackActivity((FeedbackActivity) activity);
                }
    }
}
