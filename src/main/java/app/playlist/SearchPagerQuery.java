/*
 * Supplies paged search results as Channels: LimitOffsetDataSource runs the search SQL one
 * limit/offset page at a time, and convertRows decodes each row through
 * PlaylistDao.channelFromCursor with the owner's playlistDao.
 */
package app.playlist;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model.Channel;

/**
 * Search results are decoded row by row with PlaylistDao.channelFromCursor, so the search SQL
 * must return the columns that method reads.
 */
public class SearchPagerQuery extends LimitOffsetDataSource<Channel> {

    /**
     * Held only so convertRows can pass owner.playlistDao to the row decoder.
     */
    public final PlaylistDao.SearchPagerOwner owner;

    public SearchPagerQuery(PlaylistDao.SearchPagerOwner owner, RoomDatabase database, SupportSQLiteQuery sqLiteQuery, boolean inTransaction, boolean countQuery, String... tables) {
        super(database, sqLiteQuery, inTransaction, countQuery, tables);
        this.owner = owner;
    }

    @Override
    public List<Channel> convertRows(Cursor cursor) {
        // Presized to the page's row count; an empty page gives an empty list.
        List resultList = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            Channel channel = PlaylistDao.channelFromCursor(this.owner.playlistDao, cursor);
            resultList.add(channel);
        }
        return resultList;
    }

}
