// Stand-in for Google Cast's NotificationOptions and its Builder (the media notification).
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    public final long skipStepMs;

    NotificationOptions(Builder b) {
        skipStepMs = b.skipStepMs;
    }

    public static final class Builder {
        long skipStepMs = 30000L;
        public Builder setSkipStepMs(long ms) { skipStepMs = ms; return this; }
        public NotificationOptions build() { return new NotificationOptions(this); }
    }
}
