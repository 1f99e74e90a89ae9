package com.brivetor.live.m3u8.player;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;
import io.paperdb.Paper;

/**
 * The application: builds the Hilt components and opens Paper, the key-value store that holds the
 * language and other small settings.
 */
@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
    public static App instanceApp;

    @Override
    public void onCreate() {
        super.onCreate();
        instanceApp = this;
        Paper.init(this);
    }
}
