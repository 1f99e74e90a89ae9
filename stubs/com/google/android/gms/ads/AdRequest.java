package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' AdRequest. No ad network is reached here: every load made with a
 * request ends in no fill, told on the main looper as the real SDK tells its results.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private AdRequest() {
    }

    /** Runs {@code callback} with the no-fill error, on the main looper. */
    static void noFill(NoFill callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.failed(new LoadAdError(ERROR_CODE_NO_FILL, "No ad config.", ERROR_DOMAIN)));
    }

    /** Where a stand-in load reports its failure. */
    public interface NoFill {
        void failed(LoadAdError error);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
