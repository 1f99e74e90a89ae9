package com.brivetor.live.m3u8.player.util.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.s_2;

import com.brivetor.live.m3u8.player.App;

import ads.AdContentCallback;

import j9.a_2;

import java.util.Date;
import java.util.Objects;

import p9.v0_2;

import app.core.bl;
import app.core.dg_2;
import app.core.dm;
import app.core.hl;
import app.core.jl;
import app.core.pk;
import app.core.qk;
import app.core.sn;
import app.core.tn;
import app.core.tx;
import app.core.wk;

/**
 * Tracks the current activity through activity callbacks, because a loaded ad can only be shown on
 * an activity. onStart triggers a fetch.
 */
public final class AppOpenAdManager implements s_2, Application.ActivityLifecycleCallbacks {
    public a_2 ad;
    public a_2.a_3 loadCallback;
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
        this.loadCallback = new a_2.a_3() {
            @Override
            public void b(Object result) {
                AppOpenAdManager manager = AppOpenAdManager.this;
                manager.ad = (a_2) result;
                manager.loadTime = new Date().getTime();
                if (!manager.isShowingAd && manager.isAdAvailable()) {
                    Log.d(manager.logTag, "Will show ad.");
                    AdContentCallback contentCallback = new AdContentCallback(manager);
                    a_2 loadedAd = manager.ad;
                    Objects.requireNonNull(loadedAd);
                    loadedAd.a(contentCallback);
                    // The content callback is attached even when this flag is false. The ad then
                    // stays loaded and keeps isAdAvailable true.
                    if (App.canShowAppOpenAd) {
                        a_2 adToShow = manager.ad;
                        Objects.requireNonNull(adToShow);
                        Activity activity = manager.currentActivity;
                        // currentActivity is null before any activity starts and after most
                        // destroys, and this throws in those windows.
                        Objects.requireNonNull(activity);
                        adToShow.b(activity);
                    }
                } else {
                    Log.d(manager.logTag, "Can not show ad.");
                    // If an ad is already showing and the stored one is fresh, fetchAd returns at
                    // once. It requests again only when the ad is unavailable.
                    manager.fetchAd();
                }
            }

            @Override
            public void a(h9.k_2 error) {}
        };
        sn requestBuilder = new sn();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        tn request = new tn(requestBuilder);
        App context = app;
        a_2.a_3 callback = this.loadCallback;
        com.google.android.gms.common.internal.a_2.i(context, "Context cannot be null.");
        com.google.android.gms.common.internal.a_2.i("YOUR_AD_UNIT_ID", "adUnitId cannot be null.");
        tx adapterCreator = new tx();
        pk requestConverter = pk.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            qk adSize = qk.s();
            hl clientApi = jl.f.b;
            dm adLoader = (dm) new bl(clientApi, context, adSize, "YOUR_AD_UNIT_ID", adapterCreator, 1).d(context, false);
            wk adOptions = new wk(1);
            // If no loader was created, nothing is requested and the load callback never runs.
            if (adLoader != null) {
                adLoader.n3(adOptions);
                adLoader.J1(new dg_2(callback, "YOUR_AD_UNIT_ID"));
                adLoader.K1(requestConverter.a(context, request));
            }
        } catch (RemoteException e) {
            // The RemoteException is logged and not rethrown, so fetchAd never propagates it.
            v0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Method that checks if the ad is available.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is only used within four hours
        return ad != null && new Date().getTime() - loadTime < 14400000L;
    }

    public final void onStart() {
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
        // unchanged. Any other destroy clears it, even if a different activity is current.
        if (!"ProxyBillingActivity".equals(activity.getClass().getSimpleName())) {
            currentActivity = null;
        }
    }
}
