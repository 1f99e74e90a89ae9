package app.feedback;

import com.brivetor.live.m3u8.player.ui.activities.SplashActivity;

public interface SplashActivityCallback {
    /**
     * Same shape as ContactActivityCallback, taking a SplashActivity.
     */
    void onSplashActivity(SplashActivity SplashActivity);
}
