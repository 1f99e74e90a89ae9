package app.feedback;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

public interface MainActivityCallback {
    /**
     * Same shape as ContactActivityCallback, taking a NewMainActivity.
     */
    void onMainActivity(NewMainActivity MainActivity);
}
