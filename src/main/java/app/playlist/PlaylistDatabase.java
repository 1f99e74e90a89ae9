package app.playlist;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.Channel;
import app.model.MediaFile;
import app.model.Recording;

/**
 * The playlist database: imported files, their channels and the recordings. Room generates its
 * open helper; PlaylistDao is the DAO.
 */
@Database(entities = {MediaFile.class, Channel.class, Recording.class}, version = 1, exportSchema = false)
public abstract class PlaylistDatabase extends RoomDatabase {

    public ItemDao itemDao() {
        return new PlaylistDao(this);
    }
}
