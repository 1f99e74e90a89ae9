package app.recording.controls;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerActivity;
import com.brivetor.live.m3u8.player.ui.recordings.RecordingPlayerViewModel;

import d7.j1_2;

import java.util.Objects;

/**
 * Only a and f load remote media. The other callbacks only pass the session to ti.k_2.f.
 */
public final class CastSessionListener implements ba.h_2 {

    public final RecordingPlayerActivity activity;

    public CastSessionListener(RecordingPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ba.f_2 castSession, boolean flag) {
        com.google.android.gms.cast.framework.a_2 session = (com.google.android.gms.cast.framework.a_2) castSession;
        ti.k_2.f(session, "session");
        loadRemoteMedia(session);
    }

    @Override
    public void b(ba.f_2 session, int code) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
    }

    @Override
    public void c(ba.f_2 session) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
    }

    @Override
    public void d(ba.f_2 session, int code) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
    }

    @Override
    public void e(ba.f_2 session, int code) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
    }

    @Override
    public void f(ba.f_2 castSession, String sessionId) {
        com.google.android.gms.cast.framework.a_2 session = (com.google.android.gms.cast.framework.a_2) castSession;
        ti.k_2.f(session, "session");
        ti.k_2.f(sessionId, "sessionId");
        loadRemoteMedia(session);
    }

    @Override
    public void g(ba.f_2 session, int code) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
    }

    @Override
    public void h(ba.f_2 session) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
    }

    @Override
    public void i(ba.f_2 session, String sessionId) {
        ti.k_2.f((com.google.android.gms.cast.framework.a_2) session, "session");
        ti.k_2.f(sessionId, "sessionId");
    }

    public final void loadRemoteMedia(com.google.android.gms.cast.framework.a_2 session) {
        RecordingPlayerActivity activity = this.activity;
        // Stored first because the load below reads the session back from activity.castSession.
        activity.castSession = session;

        d7.f_2 player = activity.player;
        String title = null;
        if (player == null) {
            ti.k_2.o("player");
            throw null;
        }
        // Whenever D() is true, w(false) is called on the local player before the cast request is
        // built.
        if (player.D()) {
            j1_2 player2 = this.activity.player;
            if (player2 == null) {
                ti.k_2.o("player");
                throw null;
            } else {
                player2.w(false);
            }
        }

        RecordingPlayerActivity activity2 = this.activity;
        j1_2 player3 = activity2.player;
        if (player3 == null) {
            ti.k_2.o("player");
            throw null;
        } else {
            long position = player3.b0();
            com.google.android.gms.cast.framework.a_2 castSession = activity2.castSession;
            if (castSession != null) {
                com.google.android.gms.cast.framework.media.b_2 remoteMediaClient = castSession.l();
                if (remoteMediaClient != null) {
                    Log.d("TAG", ti.k_2.l("loadRemoteMedia: ", Long.valueOf(position)));

                    aa.i_2 metadata = new aa.i_2(1);
                    String url = "http://" + ((RecordingPlayerViewModel) activity2.viewModel.getValue()).host + ":8080/";
                    Bundle extras = activity2.getIntent().getExtras();
                    if (extras != null) {
                        // Missing extras or a missing "video_title" key leave title null when it
                        // reaches ti.k_2.d.
                        title = extras.getString("video_title");
                    }
                    ti.k_2.d(title);
                    aa.i_2.v("com.google.android.gms.cast.metadata.TITLE", 1);
                    metadata.b.putString("com.google.android.gms.cast.metadata.TITLE", title);

                    Log.d("TAG", ti.k_2.l("buildMediaInfo: ", url));
                    MediaInfo mediaInfo = new MediaInfo(url, -1, null, null, -1L, null, null, null, null, null, null, null, -1L, null, null, null, null);

                    if (url == null) {
                        throw new IllegalArgumentException("contentID cannot be null");
                    }
                    MediaInfo.a_2 writer = mediaInfo.s;
                    Objects.requireNonNull(writer);

                    // The writer updates the media info it belongs to.
                    mediaInfo.b = 1;
                    mediaInfo.c = "video/*";
                    mediaInfo.d = metadata;

                    // Sent only when both the cast session and its client are non-null. Otherwise
                    // nothing is loaded, apart from the earlier w(false) call.
                    aa.h_2 request = new aa.h_2(mediaInfo, null, true, 0L, (double) 1.0f, null, null, "user-credentials", null, "atv-user-credentials", null, 0L);
                    remoteMediaClient.o(request);
                }
            }
        }
    }
}
