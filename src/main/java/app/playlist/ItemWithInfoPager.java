package app.playlist;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.model.ListItem;
import app.model.MediaFile;

/**
 * Page source that maps rows to ListItem by fixed column index, so the query must select columns
 * in exactly this order.
 */
public class ItemWithInfoPager extends LimitOffsetDataSource <ListItem> {

    public ItemWithInfoPager(PlaylistDao.FilePagerOwner owner, RoomDatabase database, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, boolean countQuery, String... tables) {
        super(database, sqLiteQuery, inTransaction, countQuery, tables);
    }

    @Override
    public List<ListItem> convertRows(Cursor cursor) {
        // Sized to the page's row count so the list does not regrow.
        List resultList = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            // columns 0-6 hold the embedded media file, column 7 the item's own value
            int count = cursor.getInt(7);
            MediaFile mediaFile = null;

            // If all seven media columns are NULL, the item gets a null MediaFile instead of one
            // built from default values.
            if (!cursor.isNull(0) || !cursor.isNull(1) || !cursor.isNull(2) || !cursor.isNull(3) || !cursor.isNull(4) || !cursor.isNull(5) || !cursor.isNull(6)) {
                // id and the current flag use getInt, so a NULL there reads as 0 or false once
                // any other media column is set.
                int id = cursor.getInt(0);
                boolean current = cursor.getInt(1) != 0;
                String title = null;
                if (!cursor.isNull(2)) {
                    title = cursor.getString(2);
                }

                String lastModified = null;
                if (!cursor.isNull(3)) {
                    lastModified = cursor.getString(3);
                }

                String insertedOn = null;
                if (!cursor.isNull(4)) {
                    insertedOn = cursor.getString(4);
                }
                String path = null;
                if (!cursor.isNull(5)) {
                    path = cursor.getString(5);
                }

                String url = null;
                if (!cursor.isNull(6)) {
                    url = cursor.getString(6);
                }
                // The constructor order differs from the column order: path comes before insertedOn,
                // and lastModified comes after both.
                mediaFile = new MediaFile(id, title, path, insertedOn, lastModified, current, url);
            }
            resultList.add(new ListItem(mediaFile, count));
        }

        return resultList;
    }

}
