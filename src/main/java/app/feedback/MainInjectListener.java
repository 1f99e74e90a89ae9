/*
 * Listener that the main base constructor registers; when the context arrives, it hands the main
 * activity to the generated component's main callback.
 */
package app.feedback;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class MainInjectListener implements OnContextAvailableListener {

    public final MainActivityBase activity;

    public MainInjectListener(MainActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
                // Setting the flag first makes injection happen at most once per activity
                // instance.
                if (!activity.injected) {
                    activity.injected = true;
                    ((MainActivityCallback) activity.generatedComponent()).onMainActivity((NewMainActivity) activity);
                }
    }
}
