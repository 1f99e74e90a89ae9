/*
 * Builds the options the Cast framework reads at startup. They set the receiver application id,
 * register no custom namespaces, use default launch options, resume a saved session, and enable a
 * media session whose notification has 10-second skip buttons. No additional session providers are
 * supplied.
 */
package com.brivetor.live.m3u8.player.util;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // An empty list registers no custom message channels with the receiver.
        ArrayList<String> namespaces = new ArrayList<>();
        LaunchOptions launchOptions = new LaunchOptions.Builder().build();
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setSkipStepMs(10000L).build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setNotificationOptions(notificationOptions)
                .setMediaSessionEnabled(true).build();
        return new CastOptions.Builder().setReceiverApplicationId("YOUR_CAST_APP_ID")
                .setSupportedNamespaces(namespaces).setLaunchOptions(launchOptions)
                .setResumeSavedSession(true).setCastMediaOptions(mediaOptions)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns null instead of a list, so no session providers are added beyond the Cast one.
        return null;
    }
}
