package com.brivetor.live.m3u8.player;

import android.content.Context;

import androidx.room.Room;

import javax.inject.Singleton;

import app.model.ChannelRepository;
import app.playlist.ItemDao;
import app.playlist.PlaylistDatabase;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

/** Provides the app-wide objects that have no {@code @Inject} constructor. */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
    private AppModule() {
    }

    /**
     * The playlist database file. Screens read recordings and files on the main thread, so main
     * thread queries are allowed.
     */
    @Provides
    @Singleton
    public static PlaylistDatabase provideDatabase(@ApplicationContext Context context) {
        return Room.databaseBuilder(context, PlaylistDatabase.class, "playlist.db")
                .allowMainThreadQueries()
                .build();
    }

    @Provides
    @Singleton
    public static ItemDao provideItemDao(PlaylistDatabase database) {
        return database.itemDao();
    }

    @Provides
    @Singleton
    public static ChannelRepository provideChannelRepository(ItemDao itemDao) {
        return new ChannelRepository(itemDao);
    }
}
