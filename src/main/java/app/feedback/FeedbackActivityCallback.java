package app.feedback;

import com.brivetor.live.m3u8.player.ui.activities.FeedbackActivity;

public interface FeedbackActivityCallback {
    /**
     * Same shape as ContactActivityCallback, taking a FeedbackActivity.
     */
    void onFeedbackActivity(FeedbackActivity FeedbackActivity);
}
