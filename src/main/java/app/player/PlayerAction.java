/*
 * A Hilt entry point in the activity component that exposes one operation acting on a
 * PlayerActivity.
 */
package app.player;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface PlayerAction {
    void handle(PlayerActivity activity);
}
