// Stand-in for Google Cast's CastOptions and its Builder: holds the values set.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Values are public fields rather than the SDK's getters, and the builder lacks the SDK's
 * stop-receiver-on-session-end and reconnection-service settings.
 */
public class CastOptions {
    public final String receiverApplicationId;
    public final List<String> supportedNamespaces;
    public final LaunchOptions launchOptions;
    public final CastMediaOptions castMediaOptions;
    public final boolean resumeSavedSession;
    public final double volumeDeltaBeforeIceCreamSandwich;

    CastOptions(Builder b) {
        receiverApplicationId = b.receiverApplicationId;
        supportedNamespaces = b.supportedNamespaces;
        launchOptions = b.launchOptions;
        castMediaOptions = b.castMediaOptions;
        resumeSavedSession = b.resumeSavedSession;
        volumeDeltaBeforeIceCreamSandwich = b.volumeDelta;
    }

    public static final class Builder {
        String receiverApplicationId = "";
        List<String> supportedNamespaces = new ArrayList<>();
        LaunchOptions launchOptions = new LaunchOptions.Builder().build();
        CastMediaOptions castMediaOptions;
        boolean resumeSavedSession = true;
        double volumeDelta = 0.05;

        public Builder setReceiverApplicationId(String id) { receiverApplicationId = id; return this; }
        public Builder setSupportedNamespaces(List<String> namespaces) { supportedNamespaces = namespaces; return this; }
        public Builder setLaunchOptions(LaunchOptions options) { launchOptions = options; return this; }
        public Builder setCastMediaOptions(CastMediaOptions options) { castMediaOptions = options; return this; }
        public Builder setResumeSavedSession(boolean resume) { resumeSavedSession = resume; return this; }
        public Builder setVolumeDeltaBeforeIceCreamSandwich(double delta) { volumeDelta = delta; return this; }
        public CastOptions build() { return new CastOptions(this); }
    }
}
