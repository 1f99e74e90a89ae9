package app.feedback;

import com.brivetor.live.m3u8.player.ui.activities.ContactActivity;

public interface ContactActivityCallback {
    /**
     * Called by ContactComponentCallback at most once per component.
     */
    void onContactActivity(ContactActivity ContactActivity);
}
