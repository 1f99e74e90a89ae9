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
 * Same row mapping as ItemWithInfoPager, so the query needs the same column order: seven
 * media-file columns, then the item's value at index 7.
 */
public class ItemWithInfoPagerCopy extends LimitOffsetDataSource <ListItem> {

    public ItemWithInfoPagerCopy(PlaylistDao.RecordingPagerOwner uriItemInfoPairPagerOwner, RoomDatabase database, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, boolean countQuery, String... tables) {
        super(database, sqLiteQuery, inTransaction, countQuery, tables);
    }

    @Override
    public List<ListItem> convertRows(Cursor cursor) {
        // Capacity matches the page's row count, so adding rows does not regrow the list.
        List resultList = new ArrayList(cursor.getCount());

        while (cursor.moveToNext()) {
            // columns 0-6 hold the embedded media file, column 7 the item's own value
            int checked = cursor.getInt(7);
            MediaFile mediaFile = null;

            // If every media column is NULL, the ListItem holds a null MediaFile rather than a
            // default-filled one.
            if (!cursor.isNull(0) || !cursor.isNull(1) || !cursor.isNull(2) || !cursor.isNull(3) || !cursor.isNull(4) || !cursor.isNull(5) || !cursor.isNull(6)) {
                // A NULL cid or enabled flag reads as 0 or false through getInt.
                int cid = cursor.getInt(0);
                boolean isEnable = cursor.getInt(1) != 0;
                String name = null;
                if (!cursor.isNull(2)) {
                    name = cursor.getString(2);
                }

                String secondName = null;
                if (!cursor.isNull(3)) {
                    secondName = cursor.getString(3);
                }

                String img_uri = null;
                if (!cursor.isNull(4)) {
                    img_uri = cursor.getString(4);
                }
                String url = null;
                if (!cursor.isNull(5)) {
                    url = cursor.getString(5);
                }

                String uid = null;
                if (!cursor.isNull(6)) {
                    uid = cursor.getString(6);
                }
                // Argument order is not column order: url comes before img_uri, and secondName
                // follows them.
                mediaFile = new MediaFile(cid, name, url, img_uri, secondName, isEnable, uid);
            }
            resultList.add(new ListItem(mediaFile, checked));
        }

        return resultList;
    }

}
