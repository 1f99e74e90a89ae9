package com.brivetor.live.m3u8.player.util.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brivetor.live.m3u8.player.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdContentCallback;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * Tracks the current activity through activity callbacks, because a loaded ad can only be shown on
 * an activity. The app's start (onStart of the process lifecycle) triggers a fetch.
 */
public final class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd ad;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public boolean isShowingAd;
    public long loadTime;
    public final App app;
    public final String logTag;

    public AppOpenAdManager(App app) {
        this.app = app;
        logTag = "AppOpenManager";
        // Registration happens here, so only activities started or resumed after construction are
        // tracked.
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Request an ad.
     */
    public final void fetchAd() {
        Log.d("TAG", "fetchAd1: ");
        // A fresh loaded ad skips a new request. Ads expire after 14,400,000 ms = 4 × 3,600,000
        // ms.
        if (isAdAvailable()) {
            return;
        }
        Log.d("TAG", "fetchAd2: ");
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd result) {
                AppOpenAdManager manager = AppOpenAdManager.this;
                manager.ad = result;
                manager.loadTime = new Date().getTime();
                if (!manager.isShowingAd && manager.isAdAvailable()) {
                    Log.d(manager.logTag, "Will show ad.");
                    AdContentCallback contentCallback = new AdContentCallback(manager);
                    AppOpenAd loadedAd = manager.ad;
                    Objects.requireNonNull(loadedAd);
                    loadedAd.setFullScreenContentCallback(contentCallback);
                    // The content callback is attached even when this flag is false. The ad then
                    // stays loaded and keeps isAdAvailable true.
                    if (App.isAppOpenAdEnabled) {
                        AppOpenAd adToShow = manager.ad;
                        Objects.requireNonNull(adToShow);
                        Activity activity = manager.currentActivity;
                        // currentActivity is null before any activity starts and after the current
                        // one is destroyed; the ad then waits for showAdIfAvailable.
                        if (activity != null) {
                            adToShow.show(activity);
                        }
                    }
                } else {
                    Log.d(manager.logTag, "Can not show ad.");
                    // If an ad is already showing and the stored one is fresh, fetchAd returns at
                    // once. It requests again only when the ad is unavailable.
                    manager.fetchAd();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {}
        };
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("YOUR_TEST_DEVICE_ID")).build());
        AdRequest request = new AdRequest.Builder().build();
        App context = app;
        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
        AppOpenAd.load(context, "YOUR_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback);
    }

    /**
     * Shows the loaded ad on the current activity; without a fresh ad, or while one is showing,
     * fetches one instead.
     */
    public final void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable() && currentActivity != null) {
            ad.setFullScreenContentCallback(new AdContentCallback(this));
            ad.show(currentActivity);
        } else {
            fetchAd();
        }
    }

    /**
     * Method that checks if the ad is available.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is only used within four hours
        return ad != null && new Date().getTime() - loadTime < 14400000L;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Log.d("TAG", "onStart: ");
        // Every call may start a request, and through the load callback it may show an ad.
        fetchAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update currentActivity, so it follows the activity most
        // recently brought forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying an activity whose simple name is ProxyBillingActivity leaves currentActivity
        // unchanged. Any other destroy clears it when it is the current one.
        if (!"ProxyBillingActivity".equals(activity.getClass().getSimpleName()) && currentActivity == activity) {
            currentActivity = null;
        }
    }
}
