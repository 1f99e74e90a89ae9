/*
 * Listens to Cast session lifecycle callbacks for the player activity. Most callbacks only log; a
 * started or resumed session goes to loadCastMedia. That method stores the session on the activity
 * and pauses the local ExoPlayer if it is playing. It then registers a CastListenerRemover on the
 * session's remote media client and asks the receiver to load the activity's current channel URL
 * as an HLS stream, titled with the channel name. The activity's player, channelName and
 * channelUrl must already be set when a session starts or resumes.
 */
package app.player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;
import com.brivetor.live.m3u8.player.ui.player.PlayerActivity;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CastSessionListener implements SessionManagerListener {
    public final PlayerActivity activity;

    public CastSessionListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        // The cast throws ClassCastException for any session that is not a CastSession. A resumed
        // session reloads the current channel, just as a fresh start does.
        CastSession castSession = (CastSession) session;
        Intrinsics.checkNotNullParameter(castSession, "session");
        Log.d("PlayerActivity", "onSessionResumed: ");
        loadCastMedia(castSession);
    }

    /**
     * Only logs. Nothing in this class resumes the local player that loadCastMedia paused, neither
     * here nor when a session ends.
     */
    @Override
    public void onSessionSuspended(Session session, int reason) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Log.e("PlayerActivity", "onSessionSuspended: ");
    }

    @Override
    public void onSessionEnding(Session session) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Log.d("PlayerActivity", "onSessionEnding: ");
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Log.d("PlayerActivity", "onSessionEnded: ");
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Log.e("PlayerActivity", "onSessionStartFailed: ");
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        Intrinsics.checkNotNullParameter(castSession, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Log.d("PlayerActivity", Intrinsics.stringPlus("onSessionStarted: ", Unit.INSTANCE));
        Log.d("PlayerActivity", Intrinsics.stringPlus("onSessionStarted2: ", sessionId));
        loadCastMedia(castSession);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Log.e("PlayerActivity", "onSessionResumeFailed: ");
    }

    @Override
    public void onSessionStarting(Session session) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Log.d("PlayerActivity", "onSessionStarting: ");
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        Intrinsics.checkNotNullParameter((CastSession) session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Log.d("PlayerActivity", "onSessionResuming: ");
    }

    /**
     * Must run on the main thread, because the remover is registered after a main-thread check
     * that throws IllegalStateException otherwise.
     */
    public final void loadCastMedia(CastSession session) {
        activity.castSession = session;
        Log.d("PlayerActivity", Intrinsics.stringPlus("onApplicationConnected: ", session));
        ExoPlayer player = activity.player;
        // If player was never assigned, the Kotlin intrinsic throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Pause local playback before handing over to the cast device.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
        // Re-read from the field assigned above, so this is the session passed in, and the null
        // check passes for any session a callback supplies.
        CastSession castSession = activity.castSession;
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            // Throws NullPointerException if the session has no remote media client.
            Intrinsics.checkNotNull(remoteMediaClient);
            Log.d("PlayerActivity", Intrinsics.stringPlus("loadRemoteMedia1: ", remoteMediaClient.isPlaying()));
            Log.d("PlayerActivity", Intrinsics.stringPlus("loadRemoteMedia2: ", castSession));
            CastListenerRemover listenerRemover = new CastListenerRemover(remoteMediaClient);
            Preconditions.checkMainThread("Must be called from the main thread.");
            // A new remover is added on every start or resume, and each one removes itself again
            // in its onStatusUpdated().
            remoteMediaClient.registerCallback(listenerRemover);
            MediaMetadata metadata = new MediaMetadata(1);
            String title = activity.channelName;
            // A null channel name, or a null URL below, throws NullPointerException before any
            // load request is sent.
            Intrinsics.checkNotNull(title);
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
            String url = activity.channelUrl;
            Intrinsics.checkNotNull(url);
            MediaInfo mediaInfo = new MediaInfo.Builder(url)
                    .setStreamType(1)
                    .setContentType("application/x-mpegURL")
                    .setMetadata(metadata).build();
            // With autoplay, the receiver starts playing on load.
            remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                    .setAutoplay(true).setCurrentTime(-1L).build());
        }
    }
}
