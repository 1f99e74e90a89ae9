/*
 * Loads the local recording onto a Cast receiver when a Cast session starts or resumes.
 * loadRemoteMedia stores the session on the activity, pauses the activity's ExoPlayer and reads
 * its position. It then builds a load request whose URL is port 8080 on the view model's host and
 * whose title comes from the launching intent's extras. The activity's player must already be set,
 * or the call throws before any request is built. The remaining callbacks only enforce Kotlin's
 * non-null parameter checks, so a null session throws there too.
 */
package app.recording.controls;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onSessionResumed and onSessionStarted load remote media. The other callbacks only check
 * that the session is not null.
 */
public final class CastSessionListener implements SessionManagerListener<CastSession> {

    public final RecordingPlayerActivity activity;

    public CastSessionListener(RecordingPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionResumed(CastSession session, boolean flag) {
        Intrinsics.checkNotNullParameter(session, "session");
        loadRemoteMedia(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int code) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public void onSessionStarting(CastSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public void onSessionEnded(CastSession session, int code) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int code) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        loadRemoteMedia(session);
    }

    @Override
    public void onSessionSuspended(CastSession session, int code) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public void onSessionEnding(CastSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    }

    /**
     * Called from both onSessionStarted and onSessionResumed, so a resumed session reloads the
     * media from the current local position just like a new one.
     */
    public final void loadRemoteMedia(CastSession session) {
        RecordingPlayerActivity activity = this.activity;
        // Stored before anything else, so the read of activity.castSession further down sees this
        // same session.
        activity.castSession = session;

        ExoPlayer player = activity.player;
        String title = null;
        // An unset player raises Kotlin's uninitialized-property exception. In that case the
        // session is already stored but nothing is paused or loaded.
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Whenever the player is playing, it is paused before the cast request is built.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        }

        // Read after the pause request, so the receiver is asked to start at the point where local
        // playback stopped, in milliseconds.
        long position = player.getCurrentPosition();
        CastSession castSession = activity.castSession;
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                Log.d("TAG", Intrinsics.stringPlus("loadRemoteMedia: ", Long.valueOf(position)));

                MediaMetadata metadata = new MediaMetadata(1);
                String url = "http://" + activity.getViewModel().host + ":8080/";
                Bundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    // Missing extras or a missing "video_title" key leave title null when it
                    // reaches Intrinsics.checkNotNull.
                    title = extras.getString("video_title");
                }
                // Throws when the title is null, before any metadata or request is built.
                Intrinsics.checkNotNull(title);
                metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);

                Log.d("TAG", Intrinsics.stringPlus("buildMediaInfo: ", url));
                MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(1).setContentType("video/*")
                        .setMetadata(metadata).build();

                // Sent only when both the cast session and its client are non-null. Otherwise
                // nothing is loaded, apart from the earlier pause. The receiver starts where the
                // local player was.
                MediaLoadRequestData request = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                        .setAutoplay(true).setCurrentTime(position).setCredentials("user-credentials")
                        .setAtvCredentials("atv-user-credentials").build();
                // The load is handed to the session's RemoteMediaClient. Nothing here waits for
                // the result or reacts to it.
                remoteMediaClient.load(request);
            }
        }
    }
}
