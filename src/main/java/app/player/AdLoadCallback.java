/*
 * Keeps the player activity and an ExoPlayer DataSource.Factory in final fields, and hands the
 * activity to the superclass constructor; it adds no behaviour of its own.
 */
package app.player;

import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;

public final class AdLoadCallback extends r2.b_2 {
    public final PlayerActivity activity;
    public final com.google.android.exoplayer2.upstream.DataSource.Factory callback;

    public AdLoadCallback(PlayerActivity activity, com.google.android.exoplayer2.upstream.DataSource.Factory callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }
}
