package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' interstitial: each load reports no fill (on the main looper), so none exists. */
public abstract class InterstitialAd {
    /**
     * The request is ignored, and any thread may call this, whereas the SDK requires the main
     * thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (context == null || adUnitId == null) {
            throw new NullPointerException(context == null ? "Context cannot be null." : "AdUnitId cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", AdRequest.ERROR_DOMAIN)));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
