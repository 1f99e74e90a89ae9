/*
 * Supplies Channel rows to paging: LimitOffsetDataSource runs the query one limit/offset page at a
 * time and hands each page's cursor to convertRows, which decodes every row through
 * PlaylistDao.channelFromCursor using the owner's playlistDao.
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
 * Page source for Channel rows. Each row is decoded by PlaylistDao.channelFromCursor, so the query
 * must select the columns that method reads.
 */
public class ItemPagerQuery extends LimitOffsetDataSource <Channel> {

   /**
    * Kept only so convertRows can reach owner.playlistDao.
    */
   public final PlaylistDao.ItemPagerOwner owner;

    public ItemPagerQuery(PlaylistDao.ItemPagerOwner owner, RoomDatabase database, SupportSQLiteQuery sqLiteQuery, boolean inTransaction, boolean countQuery, String... tables) {
        super(database, sqLiteQuery, inTransaction, countQuery, tables);
        this.owner = owner;
    }

    @Override
    public List<Channel> convertRows(Cursor cursor) {
        // Sized to the page's row count; rows are added in cursor order, and an empty cursor
        // yields an empty list.
        List resultList = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            Channel channel = PlaylistDao.channelFromCursor(this.owner.playlistDao, cursor);
            resultList.add(channel);
        }
        return resultList;
    }

}
