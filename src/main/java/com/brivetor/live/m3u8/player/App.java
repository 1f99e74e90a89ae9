package com.brivetor.live.m3u8.player;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.brivetor.live.m3u8.player.util.ad.AppOpenAdManager;
import com.google.android.gms.ads.MobileAds;

import javax.inject.Inject;

import ads.AdService;
import dagger.hilt.android.HiltAndroidApp;
import io.paperdb.Paper;

/**
 * The application: builds the Hilt components and opens Paper, the key-value store that holds the
 * language and other small settings; starts the ads and the app-open ad manager.
 */
@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
    public static App instanceApp;

    /** Whether app-open ads may show (on load, and on return from the browser or a share). */
    public static boolean isAppOpenAdEnabled = true;

    public static AppOpenAdManager appOpenAdManager;

    @Inject
    public AdService adHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instanceApp = this;
        Paper.init(this);
        MobileAds.initialize(this);
        appOpenAdManager = new AppOpenAdManager(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdManager);
    }
}
