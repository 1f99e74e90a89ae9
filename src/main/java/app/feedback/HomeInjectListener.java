/*
 * Listener that the home base constructor registers; when the context arrives, it casts the
 * generated component to the home entry point and injects the activity.
 */
package app.feedback;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class HomeInjectListener implements OnContextAvailableListener {

    public final HomeActivityBase activity;

    public HomeInjectListener(HomeActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
                // The flag is set before injecting, so repeated context events inject only once.
                if (!activity.injected) {
                    activity.injected = true;
                    ((HomeInjector) activity.generatedComponent()).inject((NewHomeActivity) activity);
                }
    }
}
