package app.feedback;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.activities.SplashActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects a SplashActivity once its context is available.
 */
public class SplashInjectListener implements OnContextAvailableListener {

    public final SplashActivityBase activity;

    public SplashInjectListener(SplashActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
                // The flag is set before injecting, so a failing inject is not retried.
                if (!activity.injected) {
                    activity.injected = true;
                    ((SplashActivityCallback) activity.generatedComponent()).onSplashActivity((SplashActivity) activity);
                }
    }
}
