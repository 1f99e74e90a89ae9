// Stand-in for Google Cast's MediaMetadata: a media type and its string values.
package com.google.android.gms.cast;

import android.os.Bundle;

public class MediaMetadata {
    private final int mediaType;
    private final Bundle values = new Bundle();

    public MediaMetadata(int mediaType) { this.mediaType = mediaType; }

    public void putString(String key, String value) { values.putString(key, value); }
}
