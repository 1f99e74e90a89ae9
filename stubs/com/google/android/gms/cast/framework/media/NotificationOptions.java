// Stand-in for Google Cast's NotificationOptions and its Builder (the media notification).
package com.google.android.gms.cast.framework.media;

import java.util.Arrays;
import java.util.List;

public class NotificationOptions {
    public final List<String> actions;
    public final int[] compatActionIndices;
    public final long skipStepMs;

    NotificationOptions(Builder b) {
        actions = b.actions;
        compatActionIndices = b.compat;
        skipStepMs = b.skipStepMs;
    }

    public static final class Builder {
        List<String> actions = Arrays.asList(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING);
        int[] compat = {0, 1};
        long skipStepMs = 30000L;
        public Builder setActions(List<String> actions, int[] compatActionIndices) { this.actions = actions; compat = compatActionIndices; return this; }
        public Builder setSkipStepMs(long ms) { skipStepMs = ms; return this; }
        public NotificationOptions build() { return new NotificationOptions(this); }
    }
}
