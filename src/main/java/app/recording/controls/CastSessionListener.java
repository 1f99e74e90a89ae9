package app.recording.controls;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerViewModel;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Objects;

/**
 * Only a and f load remote media. The other callbacks only pass the session to ti.k_2.f.
 */
public final class CastSessionListener implements SessionManagerListener<CastSession> {

    public final RecordingPlayerActivity activity;

    public CastSessionListener(RecordingPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionResumed(CastSession castSession, boolean flag) {
        CastSession session = castSession;
        ti.k_2.f(session, "session");
        loadRemoteMedia(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int code) {
        ti.k_2.f(session, "session");
    }

    @Override
    public void onSessionStarting(CastSession session) {
        ti.k_2.f(session, "session");
    }

    @Override
    public void onSessionEnded(CastSession session, int code) {
        ti.k_2.f(session, "session");
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int code) {
        ti.k_2.f(session, "session");
    }

    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
        CastSession session = castSession;
        ti.k_2.f(session, "session");
        ti.k_2.f(sessionId, "sessionId");
        loadRemoteMedia(session);
    }

    @Override
    public void onSessionSuspended(CastSession session, int code) {
        ti.k_2.f(session, "session");
    }

    @Override
    public void onSessionEnding(CastSession session) {
        ti.k_2.f(session, "session");
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        ti.k_2.f(session, "session");
        ti.k_2.f(sessionId, "sessionId");
    }

    public final void loadRemoteMedia(CastSession session) {
        RecordingPlayerActivity activity = this.activity;
        // Stored first because the load below reads the session back from activity.castSession.
        activity.castSession = session;

        ExoPlayer player = activity.player;
        String title = null;
        if (player == null) {
            ti.k_2.o("player");
            throw null;
        }
        // Whenever D() is true, w(false) is called on the local player before the cast request is
        // built.
        if (player.isPlaying()) {
            ExoPlayer player2 = this.activity.player;
            if (player2 == null) {
                ti.k_2.o("player");
                throw null;
            } else {
                player2.setPlayWhenReady(false);
            }
        }

        RecordingPlayerActivity activity2 = this.activity;
        ExoPlayer player3 = activity2.player;
        if (player3 == null) {
            ti.k_2.o("player");
            throw null;
        } else {
            long position = player3.getCurrentPosition();
            CastSession castSession = activity2.castSession;
            if (castSession != null) {
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    Log.d("TAG", ti.k_2.l("loadRemoteMedia: ", Long.valueOf(position)));

                    MediaMetadata metadata = new MediaMetadata(1);
                    String url = "http://" + ((RecordingPlayerViewModel) activity2.getViewModel()).host + ":8080/";
                    Bundle extras = activity2.getIntent().getExtras();
                    if (extras != null) {
                        // Missing extras or a missing "video_title" key leave title null when it
                        // reaches ti.k_2.d.
                        title = extras.getString("video_title");
                    }
                    ti.k_2.d(title);
                    metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);

                    Log.d("TAG", ti.k_2.l("buildMediaInfo: ", url));
                    MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(1).setContentType("video/*")
                            .setMetadata(metadata).build();

                    // Sent only when both the cast session and its client are non-null. Otherwise
                    // nothing is loaded, apart from the earlier pause. The receiver starts where the
                    // local player was.
                    MediaLoadRequestData request = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                            .setAutoplay(true).setCurrentTime(position).setCredentials("user-credentials")
                            .setAtvCredentials("atv-user-credentials").build();
                    remoteMediaClient.load(request);
                }
            }
        }
    }
}
