/*
 * Turns each page of a media-file query into ListItems: convertRows reads columns 0 to 6 into a
 * MediaFile and column 7 into the item's value, then pairs them. The query must return those eight
 * columns in that order.
 */
package app.playlist;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.model.ListItem;
import app.model.MediaFile;

public class ItemWithInfoPagerCopy extends LimitOffsetDataSource <ListItem> {

    /**
     * The owner argument is not stored; only the paging arguments reach the superclass.
     */
    public ItemWithInfoPagerCopy(PlaylistDao.FileSearchPagerOwner owner, RoomDatabase database, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, boolean countQuery, String... tables) {
        super(database, sqLiteQuery, inTransaction, countQuery, tables);
    }

    @Override
    public List<ListItem> convertRows(Cursor cursor) {
        List resultList = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            // columns 0-6 hold the embedded media file, column 7 the item's own value
            int count = cursor.getInt(7);
            MediaFile mediaFile = null;

            // The MediaFile stays null only when all seven media columns are NULL; a row with just
            // column 7 set, say to 3, gives ListItem(null, 3).
            if (!cursor.isNull(0) || !cursor.isNull(1) || !cursor.isNull(2) || !cursor.isNull(3) || !cursor.isNull(4) || !cursor.isNull(5) || !cursor.isNull(6)) {
                // A NULL id or current flag reads as 0 or false through getInt.
                int id = cursor.getInt(0);
                boolean current = cursor.getInt(1) != 0;
                // Text columns are checked with isNull first, so a NULL column leaves that field
                // null.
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
                // Argument order is not column order: path comes before insertedOn, and lastModified
                // follows them.
                mediaFile = new MediaFile(id, title, path, insertedOn, lastModified, current, url);
            }
            // Every row yields exactly one ListItem, so the list size matches the cursor's row
            // count.
            resultList.add(new ListItem(mediaFile, count));
        }

        return resultList;
    }

}
