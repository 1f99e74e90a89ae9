// Stand-in for Google Cast's MediaLoadRequestData and its Builder: a load request for a receiver.
package com.google.android.gms.cast;

/**
 * There are no getters here, and the SDK's queue data, playback rate, active track ids and custom
 * data have no counterpart.
 */
public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;
    private final Boolean autoplay;
    private final long currentTime;
    private final String credentials;
    private final String atvCredentials;

    MediaLoadRequestData(Builder b) {
        mediaInfo = b.mediaInfo;
        autoplay = b.autoplay;
        currentTime = b.currentTime;
        credentials = b.credentials;
        atvCredentials = b.atvCredentials;
    }

    public static final class Builder {
        MediaInfo mediaInfo;
        Boolean autoplay = Boolean.TRUE;
        long currentTime = -1L;
        String credentials;
        String atvCredentials;
        public Builder setMediaInfo(MediaInfo info) { mediaInfo = info; return this; }
        public Builder setAutoplay(Boolean play) { autoplay = play; return this; }
        public Builder setCurrentTime(long ms) { currentTime = ms; return this; }
        public Builder setCredentials(String c) { credentials = c; return this; }
        public Builder setAtvCredentials(String c) { atvCredentials = c; return this; }
        public MediaLoadRequestData build() { return new MediaLoadRequestData(this); }
    }
}
