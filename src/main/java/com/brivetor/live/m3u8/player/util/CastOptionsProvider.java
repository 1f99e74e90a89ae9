package com.brivetor.live.m3u8.player.util;

import aa.f_2;

import android.content.Context;

import ba.c_2;
import ba.d_2;
import ba.i_2;

import ca.a_2;
import ca.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Options provider for the Google Cast framework. It builds the notification and media options
 * each time it is asked.
 */
public class CastOptionsProvider implements d_2 {

    @Override
    public c_2 getCastOptions(Context context) {
        ArrayList<String> namespaces = new ArrayList<>();
        f_2 launchOptions = new f_2();
        List<String> actions = e_2.a0;
        int[] compatActionIndices = e_2.b0;
        // Every drawable, dimension and string resource id below is looked up by name through
        // e_2.a_2.a. These ids are passed in the order the e_2 constructor takes them.
        int smallIconDrawableResId = e_2.a_2.a("smallIconDrawableResId");
        int stopLiveStreamDrawableResId = e_2.a_2.a("stopLiveStreamDrawableResId");
        int pauseDrawableResId = e_2.a_2.a("pauseDrawableResId");
        int playDrawableResId = e_2.a_2.a("playDrawableResId");
        int skipNextDrawableResId = e_2.a_2.a("skipNextDrawableResId");
        int skipPrevDrawableResId = e_2.a_2.a("skipPrevDrawableResId");
        int forwardDrawableResId = e_2.a_2.a("forwardDrawableResId");
        int forward10DrawableResId = e_2.a_2.a("forward10DrawableResId");
        int forward30DrawableResId = e_2.a_2.a("forward30DrawableResId");
        int rewindDrawableResId = e_2.a_2.a("rewindDrawableResId");
        int rewind10DrawableResId = e_2.a_2.a("rewind10DrawableResId");
        int rewind30DrawableResId = e_2.a_2.a("rewind30DrawableResId");
        int disconnectDrawableResId = e_2.a_2.a("disconnectDrawableResId");
        e_2 notificationOptions = new e_2(actions, compatActionIndices, 10000L, null, smallIconDrawableResId,
                stopLiveStreamDrawableResId, pauseDrawableResId, playDrawableResId, skipNextDrawableResId,
                skipPrevDrawableResId, forwardDrawableResId, forward10DrawableResId, forward30DrawableResId,
                rewindDrawableResId, rewind10DrawableResId, rewind30DrawableResId, disconnectDrawableResId,
                e_2.a_2.a("notificationImageSizeDimenResId"), e_2.a_2.a("castingToDeviceStringResId"),
                e_2.a_2.a("stopLiveStreamStringResId"), e_2.a_2.a("pauseStringResId"), e_2.a_2.a("playStringResId"),
                e_2.a_2.a("skipNextStringResId"), e_2.a_2.a("skipPrevStringResId"), e_2.a_2.a("forwardStringResId"),
                e_2.a_2.a("forward10StringResId"), e_2.a_2.a("forward30StringResId"), e_2.a_2.a("rewindStringResId"),
                e_2.a_2.a("rewind10StringResId"), e_2.a_2.a("rewind30StringResId"), e_2.a_2.a("disconnectStringResId"),
                null);
        // MediaIntentReceiver is referenced by its fully qualified class name as a string, so the
        // name must match that framework class exactly.
        a_2 mediaOptions = new a_2("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null,
                notificationOptions, false, true);
        return new c_2("YOUR_CAST_APP_ID", namespaces, false, launchOptions, true, mediaOptions, true,
                0.05000000074505806, false, false, false);
    }

    @Override
    public List<i_2> getAdditionalSessionProviders(Context context) {
        // Null means no session providers are registered beyond the default Cast one.
        return null;
    }
}
