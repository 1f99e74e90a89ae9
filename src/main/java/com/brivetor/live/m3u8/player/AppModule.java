/*
 * Tells Hilt how to build these types. Each static method runs when an injected class asks for its
 * return type. Providers marked @Singleton run once per application and their result is reused;
 * the others run again for every injection. The storage chain builds PlaylistDatabase first, hands
 * it to provideItemDao, and passes that DAO to provideChannelRepository, so all screens share one
 * database, one DAO and one repository.
 */
package com.brivetor.live.m3u8.player;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import javax.inject.Singleton;

import app.dialog.InAppUpdateManager;
import app.dialog.PurchaseManager;
import app.model.ChannelRepository;
import app.playlist.ItemDao;
import app.playlist.PlaylistDatabase;
import app.update.LanguageManager;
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

    @Provides
    public static LanguageManager provideLanguageManager(@ApplicationContext Context context) {
        // This provider has no @Singleton, so each injection point gets its own LanguageManager.
        return new LanguageManager(context, 1);
    }

    /** The app's "prefs" file (first-launch flag, sale timer, intro flag). */
    @Provides
    public static SharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public static PurchaseManager providePurchaseManager(@ApplicationContext Context context) {
        return new PurchaseManager(context);
    }

    @Provides
    @Singleton
    public static InAppUpdateManager provideInAppUpdateManager(@ApplicationContext Context context) {
        return new InAppUpdateManager(context);
    }

    /**
     * The playlist database file. Screens read recordings and files on the main thread, so main
     * thread queries are allowed.
     */
    @Provides
    @Singleton
    public static PlaylistDatabase provideDatabase(@ApplicationContext Context context) {
        // Room opens playlist.db on its first query, not here.
        return Room.databaseBuilder(context, PlaylistDatabase.class, "playlist.db")
                .allowMainThreadQueries()
                .build();
    }

    @Provides
    @Singleton
    public static ItemDao provideItemDao(PlaylistDatabase database) {
        // itemDao() builds a new PlaylistDao on each call, so the @Singleton here is what keeps a
        // single DAO for the whole app.
        return database.itemDao();
    }

    @Provides
    @Singleton
    public static ChannelRepository provideChannelRepository(ItemDao itemDao) {
        return new ChannelRepository(itemDao);
    }
}
