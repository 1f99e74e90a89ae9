// Stand-in for Google Cast's CastMediaOptions and its Builder.
package com.google.android.gms.cast.framework.media;

/**
 * Values are public fields rather than the SDK's getters, and the builder has no
 * expanded-controller activity or image picker setters.
 */
public class CastMediaOptions {
    public final String mediaIntentReceiverClassName;
    public final NotificationOptions notificationOptions;
    public final boolean mediaSessionEnabled;

    CastMediaOptions(Builder b) {
        mediaIntentReceiverClassName = b.receiver;
        notificationOptions = b.notificationOptions;
        mediaSessionEnabled = b.mediaSessionEnabled;
    }

    public static final class Builder {
        String receiver = "com.google.android.gms.cast.framework.media.MediaIntentReceiver";
        NotificationOptions notificationOptions;
        boolean mediaSessionEnabled = true;
        public Builder setMediaIntentReceiverClassName(String name) { receiver = name; return this; }
        public Builder setNotificationOptions(NotificationOptions options) { notificationOptions = options; return this; }
        public Builder setMediaSessionEnabled(boolean enabled) { mediaSessionEnabled = enabled; return this; }
        public CastMediaOptions build() { return new CastMediaOptions(this); }
    }
}
