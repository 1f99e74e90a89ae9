// Stand-in for Google Cast's MediaInfo and its Builder: what a receiver is asked to play.
package com.google.android.gms.cast;

/**
 * Only these four values are kept, with no getters; the SDK's duration, tracks and custom data are
 * absent.
 */
public class MediaInfo {
    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;

    MediaInfo(Builder b) {
        contentId = b.contentId;
        streamType = b.streamType;
        contentType = b.contentType;
        metadata = b.metadata;
    }

    public static final class Builder {
        final String contentId;
        int streamType = -1;
        String contentType;
        MediaMetadata metadata;

        public Builder(String contentId) {
            if (contentId == null) throw new IllegalArgumentException("contentID cannot be null");
            this.contentId = contentId;
        }
        public Builder setStreamType(int type) { streamType = type; return this; }
        public Builder setContentType(String type) { contentType = type; return this; }
        public Builder setMetadata(MediaMetadata m) { metadata = m; return this; }
        public MediaInfo build() { return new MediaInfo(this); }
    }
}
