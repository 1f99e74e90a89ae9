/*
 * Performs the activity's one-time dependency injection when its context becomes available. The
 * injected flag is set first, then the Hilt component, cast to PlayerAction, handles the activity
 * cast to PlayerActivity.
 */
package app.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

public class PlayerInjector implements OnContextAvailableListener {
    public final BasePlayerActivity activity;

    public PlayerInjector(BasePlayerActivity activity) {
        this.activity = activity;
    }

    // injects the activity's dependencies once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        BasePlayerActivity playerActivity = this.activity;
        if (!playerActivity.injected) {
            playerActivity.injected = true;
            ((PlayerAction) playerActivity.generatedComponent()).handle((PlayerActivity) playerActivity);
        }
    }
}
