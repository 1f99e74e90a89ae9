package app.player;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

/**
 * Callback that removes itself: onStatusUpdated() unregisters it from the client, where
 * loadCastMedia registered it. It must run on the main thread.
 */
public final class CastListenerRemover extends RemoteMediaClient.Callback {
    public final RemoteMediaClient remoteMedia;

    public CastListenerRemover(RemoteMediaClient remoteMedia) {
        super();
        this.remoteMedia = remoteMedia;
    }

    @Override
    public void onStatusUpdated() {
        RemoteMediaClient remoteMedia = this.remoteMedia;
        Objects.requireNonNull(remoteMedia);
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMedia.unregisterCallback(this);
    }
}
