package app.player;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

/**
 * One action applied to a player activity that is passed in at call time.
 */
public interface PlayerAction {
    void handle(PlayerActivity activity);
}
