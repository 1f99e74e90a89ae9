// Stand-in for Google Cast's MediaMetadata: a media type and its string values.
package com.google.android.gms.cast;

import android.os.Bundle;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    private final int mediaType;
    private final Bundle values = new Bundle();

    public MediaMetadata(int mediaType) { this.mediaType = mediaType; }

    public int getMediaType() { return mediaType; }

    public void putString(String key, String value) { values.putString(key, value); }

    public String getString(String key) { return values.getString(key); }
}
