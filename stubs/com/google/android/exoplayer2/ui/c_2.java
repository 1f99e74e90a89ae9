package com.google.android.exoplayer2.ui;

import android.widget.PopupWindow;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for the private parts of ExoPlayer UI's StyledPlayerControlView that ui/dialog's
 * ClickHandler names (R8 names): its settings popup (G0), the playback-speed setter (b) and the
 * playback-speed list adapter (e_2: the speeds e and the selected index f).
 */
public class c_2 {
    public final PopupWindow G0 = new PopupWindow();
    public Player player;

    /** Sets the player's playback speed. */
    public static void b(c_2 view, float speed) {
        if (view.player != null) {
            view.player.setPlaybackSpeed(speed);
        }
    }

    public static final class e_2 {
        public final c_2 this$0;
        public final float[] e;
        public int f;

        public e_2(c_2 owner, float[] speeds, int selected) {
            this.this$0 = owner;
            this.e = speeds;
            this.f = selected;
        }
    }
}
