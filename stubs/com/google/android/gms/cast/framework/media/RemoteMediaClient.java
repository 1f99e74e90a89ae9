// Stand-in for Google Cast's RemoteMediaClient: the media control of a receiver. No receiver is
// ever connected here, so nothing plays.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();

    public void registerCallback(Callback callback) { callbacks.add(callback); }

    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }

    public void load(MediaLoadRequestData request) {
        for (Callback c : new ArrayList<>(callbacks)) c.onStatusUpdated();
    }

    public boolean isPlaying() { return false; }

    public abstract static class Callback {
        public void onStatusUpdated() {}
    }
}
