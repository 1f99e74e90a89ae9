package com.brivetor.live.m3u8.player;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Provides the app-wide objects that have no {@code @Inject} constructor. */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
    private AppModule() {
    }
}
