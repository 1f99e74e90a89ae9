/*
 * Moves rows of the files, channels and recording tables to and from model objects through Room.
 * Writes go through insertion, update and deletion adapters built once in the constructor, or
 * through one shared UPDATE statement. Each write method wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction. Reads come in four shapes: blocking calls,
 * suspending calls run by CoroutinesRoom.execute, LiveData that Room reruns when its listed tables
 * change, and paging factories. observeCurrentFile pairs the current file with its channels' group
 * titles by handing a key map to fillGroupTitles, which splits large maps into chunks of at most
 * 999 keys.
 */
package app.playlist;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.model.Channel;
import app.model.ListItem;
import app.model.MediaFile;
import app.model.Recording;
import app.model.GroupSelection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.paging.DataSource;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes the files, channels and recording tables. Every adapter binds its parameters in
 * the exact column order of the SQL returned by its createQuery().
 */
public final class PlaylistDao implements ItemDao {
    /**
     * Every query, transaction and invalidation tracker in this class goes through this one
     * database. The adapters below are created from it in the constructor and reused by every
     * call.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Channel> insertionAdapterOfChannel;
    public final EntityInsertionAdapter<MediaFile> insertionAdapterOfMediaFile;
    public final EntityInsertionAdapter<Recording> insertionAdapterOfRecording;
    /**
     * Deletion adapters bind only the id, so the other fields of the passed entity do not affect
     * which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<MediaFile> deletionAdapterOfMediaFile;
    public final EntityDeletionOrUpdateAdapter<Recording> deletionAdapterOfRecording;
    /**
     * Update adapters set every column from the entity and match the row by the same id they write
     * back, so an update never changes a row's id.
     */
    public final EntityDeletionOrUpdateAdapter<Channel> updateAdapterOfChannel;
    public final EntityDeletionOrUpdateAdapter<MediaFile> updateAdapterOfMediaFile;
    public final EntityDeletionOrUpdateAdapter<Recording> updateAdapterOfRecording;
    /**
     * Holds the single UPDATE used by setCurrentFile. acquire() hands out its compiled statement,
     * and release() must follow in a finally block so the next call can reuse it.
     */
    public final SharedSQLiteStatement preparedStmtOfSetCurrentFile;

    /** The factories behind the four paged queries; each data source keeps its factory. */
    public abstract class FilePagerOwner extends DataSource.Factory<Integer, ListItem> {
        public final PlaylistDao playlistDao = PlaylistDao.this;
    }

    /**
     * Factory class for getPagedItemsByName, whose rows are filtered by file title.
     */
    public abstract class FileSearchPagerOwner extends DataSource.Factory<Integer, ListItem> {
        public final PlaylistDao playlistDao = PlaylistDao.this;
    }

    /**
     * Factory class for getPagedItemsByQuery, which pages channels for a query built by the
     * caller.
     */
    public abstract class ItemPagerOwner extends DataSource.Factory<Integer, Channel> {
        public final PlaylistDao playlistDao = PlaylistDao.this;
    }

    /**
     * Factory class for getPagedSearchResults, which pages channel search results.
     */
    public abstract class SearchPagerOwner extends DataSource.Factory<Integer, Channel> {
        public final PlaylistDao playlistDao = PlaylistDao.this;
    }

    // Reads a channel from a cursor whose columns may be missing; absent columns keep their defaults.
    public static Channel channelFromCursor(PlaylistDao dao, Cursor cursor) {
        // The dao argument is checked for null but not otherwise read. The method works only from
        // the cursor and reads its current row without moving it.
        Objects.requireNonNull(dao);
        // getColumnIndex returns -1 for a missing column, and every read below is guarded by that
        // value. A projection such as SELECT id, channelName still yields a Channel, with the
        // remaining fields left at their defaults.
        int indexOfId = cursor.getColumnIndex("id");
        int indexOfFileId = cursor.getColumnIndex("fileId");
        int indexOfFavorite = cursor.getColumnIndex("favorite");
        int indexOfChannelName = cursor.getColumnIndex("channelName");
        int indexOfDuration = cursor.getColumnIndex("duration");
        int indexOfStreamURL = cursor.getColumnIndex("streamURL");
        int indexOfLogoURL = cursor.getColumnIndex("logoURL");
        int indexOfGroupTitle = cursor.getColumnIndex("groupTitle");
        int indexOfType = cursor.getColumnIndex("type");
        int indexOfDlnaExtras = cursor.getColumnIndex("dlnaExtras");
        int indexOfPlugin = cursor.getColumnIndex("plugin");
        // id and fileId fall back to 0, and favorite to false, because they are constructor
        // arguments. favorite is true for any nonzero stored integer, for example 1 or 2.
        int id = indexOfId == -1 ? 0 : cursor.getInt(indexOfId);
        int fileId = indexOfFileId == -1 ? 0 : cursor.getInt(indexOfFileId);
        boolean favorite = indexOfFavorite != -1 && cursor.getInt(indexOfFavorite) != 0;
        Channel channel = new Channel(id, fileId, favorite);
        // String columns distinguish SQL NULL from text. A NULL cell sets the field to null, while
        // an absent column leaves whatever value Channel's constructor gave it.
        if (indexOfChannelName != -1) {
            channel.channelName = cursor.isNull(indexOfChannelName) ? null : cursor.getString(indexOfChannelName);
        }
        if (indexOfDuration != -1) {
            // duration is an int field, so it is read with getInt and has no isNull check.
            channel.duration = cursor.getInt(indexOfDuration);
        }
        if (indexOfStreamURL != -1) {
            channel.streamURL = cursor.isNull(indexOfStreamURL) ? null : cursor.getString(indexOfStreamURL);
        }
        if (indexOfLogoURL != -1) {
            channel.logoURL = cursor.isNull(indexOfLogoURL) ? null : cursor.getString(indexOfLogoURL);
        }
        if (indexOfGroupTitle != -1) {
            channel.groupTitle = cursor.isNull(indexOfGroupTitle) ? null : cursor.getString(indexOfGroupTitle);
        }
        if (indexOfType != -1) {
            channel.type = cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType);
        }
        if (indexOfDlnaExtras != -1) {
            channel.dlnaExtras = cursor.isNull(indexOfDlnaExtras) ? null : cursor.getString(indexOfDlnaExtras);
        }
        if (indexOfPlugin != -1) {
            channel.plugin = cursor.isNull(indexOfPlugin) ? null : cursor.getString(indexOfPlugin);
        }
        return channel;
    }

    @Override
    public long insertEntry(Recording recording) {
        // Both checks run before beginTransaction, so a call from the main thread throws without
        // opening a transaction.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        long id;
        try {
            // The id is kept from inside the try and returned only after endTransaction() has run.
            // If insertAndReturnId throws, setTransactionSuccessful() is skipped.
            id = insertionAdapterOfRecording.insertAndReturnId(recording);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public LiveData<List<ListItem>> observeItems() {
        // The inner JOIN keeps only files that have at least one channel, and count(distinct
        // ch.id) counts each channel once per file. For example, file 4 with channels 10 and 11
        // yields one row with count 2, while a file with no channels yields no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT pl.id,pl.current,pl.title,pl.lastModified,pl.insertedOn,pl.path ,count(distinct  ch.id) as count FROM files pl JOIN channels  ch ON ch.fileId==pl.id GROUP BY pl.id",
                0);
        // Room reruns call() whenever files or channels change while the LiveData is observed. The
        // false flag means the callable is not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"files", "channels"}, false, new Callable() {
            @Override
            public Object call() {
                // Each run opens a fresh cursor on the shared query and closes it in the finally
                // block, even if a read throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<ListItem> list;
                try {
                    // The list is sized from the row count. When no file matches, the result is an
                    // empty list rather than null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read by position and follow the SELECT list: 0 id, 1
                        // current, 2 title, 3 lastModified, 4 insertedOn, 5 path, 6 count.
                        // Reordering that list means changing these indexes too.
                        int count = cursor.getInt(6);
                        MediaFile file;
                        // A file object is built unless all six file columns are null. Only in
                        // that case does the item carry a null file alongside its count.
                        if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)
                                && cursor.isNull(4) && cursor.isNull(5)) {
                            file = null;
                        } else {
                            int id = cursor.getInt(0);
                            boolean current = cursor.getInt(1) != 0;
                            String title = cursor.isNull(2) ? null : cursor.getString(2);
                            String lastModified = cursor.isNull(3) ? null : cursor.getString(3);
                            String insertedOn = cursor.isNull(4) ? null : cursor.getString(4);
                            String path = cursor.isNull(5) ? null : cursor.getString(5);
                            // Arguments follow the MediaFile constructor order (id, title, path,
                            // insertedOn, lastModified, current, url), which differs from the
                            // SELECT order. This query does not select url, so these files have a
                            // null url; getPagedItems selects it.
                            file = new MediaFile(id, title, path, insertedOn, lastModified, current, null);
                        }
                        list.add(new ListItem(file, count));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // The same query object serves every run of call(), so release() is left to
                // finalize rather than to the finally block after each run.
                query.release();
            }
        });
    }

    @Override
    public LiveData<GroupSelection> observeCurrentFile() {
        // Selects every file flagged current. After setCurrentFile at most one row matches, and in
        // any case only the first row is used below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE  current == 1 ", 0);
        // The true flag makes Room run call() on its transaction executor, and call() also opens
        // its own transaction. The file row and its channels' group titles are therefore read from
        // one state. A change to either table reruns the callable.
        return database.getInvalidationTracker().createLiveData(new String[]{"channels", "files"}, true, new Callable() {
            @Override
            public Object call() {
                // call() blocks on the database, and this assert keeps it off the main thread
                // before the transaction opens.
                database.assertNotMainThread();
                database.beginTransaction();
                GroupSelection result = null;
                try {
                    // The cursor is walked twice: once to gather keys and once to build the
                    // result.
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        // getColumnIndexOrThrow makes a missing column fail with an exception. The
                        // seven indexes are found once and reused for both passes.
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                        int indexOfInsertedOn = CursorUtil.getColumnIndexOrThrow(cursor, "insertedOn");
                        int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                        int indexOfCurrent = CursorUtil.getColumnIndexOrThrow(cursor, "current");
                        int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        // Maps each current file's id to an empty set, which fillGroupTitles then
                        // fills. The value 10 is only an initial capacity.
                        LongSparseArray<HashSet<String>> groupTitles = new LongSparseArray<>(10);
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfId);
                            // A key is added only the first time it is seen, so duplicate ids in
                            // the cursor share one set.
                            if (groupTitles.get(key) == null) {
                                groupTitles.put(key, new HashSet<>());
                            }
                        }
                        // Rewinds to before the first row once the keys are gathered. moveToFirst
                        // below then reads the first row.
                        cursor.moveToPosition(-1);
                        // Runs while the cursor is still open and inside the same transaction. It
                        // adds each channel's groupTitle to the set for that channel's fileId.
                        fillGroupTitles(groupTitles);
                        // With no current file, result stays null and the LiveData delivers null.
                        if (cursor.moveToFirst()) {
                            MediaFile file = null;
                            // The file is built unless every file column is null. Otherwise
                            // GroupSelection receives a null file together with the titles.
                            if (!cursor.isNull(indexOfId) || !cursor.isNull(indexOfTitle) || !cursor.isNull(indexOfPath)
                                    || !cursor.isNull(indexOfInsertedOn) || !cursor.isNull(indexOfLastModified)
                                    || !cursor.isNull(indexOfCurrent) || !cursor.isNull(indexOfUrl)) {
                                int id = cursor.getInt(indexOfId);
                                String title = cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
                                String path = cursor.isNull(indexOfPath) ? null : cursor.getString(indexOfPath);
                                String insertedOn = cursor.isNull(indexOfInsertedOn) ? null : cursor.getString(indexOfInsertedOn);
                                String lastModified = cursor.isNull(indexOfLastModified) ? null : cursor.getString(indexOfLastModified);
                                boolean current = cursor.getInt(indexOfCurrent) != 0;
                                String url = cursor.isNull(indexOfUrl) ? null : cursor.getString(indexOfUrl);
                                file = new MediaFile(id, title, path, insertedOn, lastModified, current, url);
                            }
                            // The set is looked up again by the first row's id. The fallback to a
                            // new empty set covers a key that is absent from the map.
                            HashSet<String> titles = groupTitles.get(cursor.getLong(indexOfId));
                            HashSet<String> titleSet = titles == null ? new HashSet<>() : titles;
                            result = new GroupSelection(file, titleSet);
                        }
                        // Reached only when everything above ran without throwing. endTransaction()
                        // in the outer finally block runs on both paths.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }

            @Override
            public void finalize() {
                // As in observeItems, release() is tied to the callable's finalize, not to a
                // single run.
                query.release();
            }
        });
    }

    @Override
    public LiveData<List<Recording>> observeEntries() {
        // Selects every recording row with no ORDER BY, so the list order is whatever SQLite
        // returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recording", 0);
        // Only the recording table is watched, so changes to files or channels do not rerun this
        // query.
        return database.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<Recording> list;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int indexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as a nullable Integer to match Recording's boxed id, so a
                        // NULL id stays null rather than becoming 0.
                        Integer id = cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId));
                        String thumbnail = cursor.isNull(indexOfThumbnail) ? null : cursor.getString(indexOfThumbnail);
                        String data = cursor.isNull(indexOfData) ? null : cursor.getString(indexOfData);
                        String duration = cursor.isNull(indexOfDuration) ? null : cursor.getString(indexOfDuration);
                        String title = cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
                        list.add(new Recording(id, thumbnail, data, duration, title));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // As in observeItems, release() is tied to the callable's finalize, not to a
                // single run.
                query.release();
            }
        });
    }

    @Override
    public Object findItemByUrl(String url, Continuation<? super Channel> continuation) {
        // url is used as a LIKE pattern, so % and _ in it act as wildcards. LIMIT 1 keeps only
        // the first match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE streamURL LIKE ? LIMIT 1", 1);
        // A null url binds NULL. LIKE against NULL matches no row, so the call then yields
        // null.
        if (url == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, url);
        }
        CancellationSignal signal = new CancellationSignal();
        // The false flag means the lookup runs without a transaction. The callable releases the
        // query itself once the cursor is closed.
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public Object call() {
                // result stays null when no channel matches, and the continuation then resumes
                // with null.
                Channel result = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // getColumnIndexOrThrow throws if SELECT * lacks any of these columns, so a
                    // schema change surfaces here as an exception rather than as a silent default.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int indexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int indexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int indexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
                    int indexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
                    int indexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
                    int indexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
                    // Only the first row is read, which under LIMIT 1 is the only row.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(indexOfId);
                        int fileId = cursor.getInt(indexOfFileId);
                        boolean favorite = cursor.getInt(indexOfFavorite) != 0;
                        Channel channel = new Channel(id, fileId, favorite);
                        channel.channelName = cursor.isNull(indexOfChannelName) ? null : cursor.getString(indexOfChannelName);
                        channel.duration = cursor.getInt(indexOfDuration);
                        channel.streamURL = cursor.isNull(indexOfStreamURL) ? null : cursor.getString(indexOfStreamURL);
                        channel.logoURL = cursor.isNull(indexOfLogoURL) ? null : cursor.getString(indexOfLogoURL);
                        channel.groupTitle = cursor.isNull(indexOfGroupTitle) ? null : cursor.getString(indexOfGroupTitle);
                        channel.type = cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType);
                        channel.dlnaExtras = cursor.isNull(indexOfDlnaExtras) ? null : cursor.getString(indexOfDlnaExtras);
                        channel.plugin = cursor.isNull(indexOfPlugin) ? null : cursor.getString(indexOfPlugin);
                        result = channel;
                    }
                } finally {
                    cursor.close();
                    // This query serves one call only, so release() follows close() in the same
                    // finally block.
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getItemsByFileId(int id, Continuation<? super List<Channel>> continuation) {
        // notNull is SQLite's postfix NOT NULL test, so channels without a name or stream URL are
        // left out. For example, if file 7 has three channels and one of them has a NULL
        // streamURL, the list holds two.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE fileId=? AND channelName notNull AND streamURL notNull", 1);
        // The id is bound once, before execute, because this query object serves only this call
        // and is released after its cursor closes.
        query.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        // The false flag means the read runs without a transaction.
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<Channel> list;
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int indexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int indexOfChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int indexOfStreamURL = CursorUtil.getColumnIndexOrThrow(cursor, "streamURL");
                    int indexOfLogoURL = CursorUtil.getColumnIndexOrThrow(cursor, "logoURL");
                    int indexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfDlnaExtras = CursorUtil.getColumnIndexOrThrow(cursor, "dlnaExtras");
                    int indexOfPlugin = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
                    // When no channel matches, the result is an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int channelId = cursor.getInt(indexOfId);
                        int fileId = cursor.getInt(indexOfFileId);
                        boolean favorite = cursor.getInt(indexOfFavorite) != 0;
                        Channel channel = new Channel(channelId, fileId, favorite);
                        channel.channelName = cursor.isNull(indexOfChannelName) ? null : cursor.getString(indexOfChannelName);
                        channel.duration = cursor.getInt(indexOfDuration);
                        channel.streamURL = cursor.isNull(indexOfStreamURL) ? null : cursor.getString(indexOfStreamURL);
                        channel.logoURL = cursor.isNull(indexOfLogoURL) ? null : cursor.getString(indexOfLogoURL);
                        channel.groupTitle = cursor.isNull(indexOfGroupTitle) ? null : cursor.getString(indexOfGroupTitle);
                        channel.type = cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType);
                        channel.dlnaExtras = cursor.isNull(indexOfDlnaExtras) ? null : cursor.getString(indexOfDlnaExtras);
                        channel.plugin = cursor.isNull(indexOfPlugin) ? null : cursor.getString(indexOfPlugin);
                        list.add(channel);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    // Splits large key sets into chunks of 999, the bind-parameter limit of SQLite.
    public final void fillGroupTitles(LongSparseArray<HashSet<String>> groupTitles) {
        // An empty map needs no query. Returning early here also avoids building an IN () clause
        // with no placeholders.
        if (groupTitles.size() == 0) {
            return;
        }
        // Example: 2500 keys give chunks of 999, 999 and 502, each handled by a recursive call
        // that takes the query path below. The chunk maps hold the same HashSet objects as the
        // original map, so titles added through a chunk land in the caller's map.
        if (groupTitles.size() > 999) {
            LongSparseArray<HashSet<String>> chunk = new LongSparseArray<>(999);
            int size = groupTitles.size();
            int index = 0;
            int chunkSize = 0;
            while (index < size) {
                chunk.put(groupTitles.keyAt(index), groupTitles.valueAt(index));
                index++;
                // chunkSize counts the keys in the current chunk. Reaching 999 sends the chunk off
                // and starts a fresh map.
                if (++chunkSize == 999) {
                    fillGroupTitles(chunk);
                    chunk = new LongSparseArray<>(999);
                    chunkSize = 0;
                }
            }
            // Sends the remainder. When the size is an exact multiple of 999, nothing is left and
            // no extra query runs.
            if (chunkSize > 0) {
                fillGroupTitles(chunk);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `groupTitle`,`fileId` FROM `channels` WHERE `fileId` IN (");
        int inputSize = groupTitles.size();
        // Adds one placeholder per key, separated by commas, so a map of 3 keys yields IN (?,?,?).
        StringUtil.appendPlaceholders(builder, inputSize);
        // The second argument tells the pooled query how many arguments to expect, matching the
        // placeholders just added.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize);
        int argIndex = 1;
        for (int item = 0; item < groupTitles.size(); item++) {
            // Placeholders are numbered from 1 and follow keyAt order, which in a LongSparseArray
            // is ascending key order.
            statement.bindLong(argIndex, groupTitles.keyAt(item));
            argIndex++;
        }
        // Runs without a transaction of its own. observeCurrentFile calls this method inside the
        // transaction it already holds.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // If the fileId column is missing, the method returns and leaves the sets as they
            // were.
            int itemKeyIndex = CursorUtil.getColumnIndex(cursor, "fileId");
            if (itemKeyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose fileId has no set in this map are skipped.
                HashSet<String> titles = groupTitles.get(cursor.getLong(itemKeyIndex));
                if (titles != null) {
                    // groupTitle is column 0 of the SELECT list. A NULL title is stored as a null
                    // element, and repeated titles collapse to one entry in the set.
                    titles.add(cursor.isNull(0) ? null : cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds every adapter and the shared statement from the given database. No SQL runs here;
     * each statement is compiled when it is first acquired.
     */
    public PlaylistDao(RoomDatabase database) {
        this.database = database;
        // Channel inserts abort on a constraint conflict. The throw then skips
        // setTransactionSuccessful in the calling method, so its transaction is rolled back.
        insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Channel channel) {
                // Bind indexes follow the column list in createQuery(), from 1 for id through 11
                // for plugin. Adding a column means changing both together.
                statement.bindLong(1, channel.id);
                statement.bindLong(2, channel.fileId);
                // Booleans are stored as 1 or 0.
                statement.bindLong(3, (long) (channel.favorite ? 1 : 0));
                String channelName = channel.channelName;
                if (channelName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, channelName);
                }
                // duration is an int field, so it is always bound as a number and never as NULL.
                statement.bindLong(5, channel.duration);
                String streamURL = channel.streamURL;
                if (streamURL == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, streamURL);
                }
                String logoURL = channel.logoURL;
                if (logoURL == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, logoURL);
                }
                String groupTitle = channel.groupTitle;
                if (groupTitle == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, groupTitle);
                }
                String type = channel.type;
                if (type == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, type);
                }
                String dlnaExtras = channel.dlnaExtras;
                if (dlnaExtras == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, dlnaExtras);
                }
                String plugin = channel.plugin;
                if (plugin == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, plugin);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a Channel built with id 0 does
                // not insert an explicit 0 key.
                return "INSERT OR ABORT INTO `channels` (`id`,`fileId`,`favorite`,`channelName`,`duration`,`streamURL`,`logoURL`,`groupTitle`,`type`,`dlnaExtras`,`plugin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Files follow the same pattern as channels: seven columns bound 1 to 7 in createQuery
        // order, with an id of 0 passed through nullif.
        insertionAdapterOfMediaFile = new EntityInsertionAdapter<MediaFile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MediaFile file) {
                statement.bindLong(1, file.id);
                String title = file.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                String path = file.path;
                if (path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, path);
                }
                String insertedOn = file.insertedOn;
                if (insertedOn == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, insertedOn);
                }
                String lastModified = file.lastModified;
                if (lastModified == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, lastModified);
                }
                statement.bindLong(6, (long) (file.current ? 1 : 0));
                String url = file.url;
                if (url == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, url);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `files` (`id`,`title`,`path`,`insertedOn`,`lastModified`,`current`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Recordings have a boxed id, so a null id binds NULL. There is no nullif in this INSERT,
        // so an id of 0 is inserted as 0.
        insertionAdapterOfRecording = new EntityInsertionAdapter<Recording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                Integer id = recording.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }
                String thumbnail = recording.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, thumbnail);
                }
                String data = recording.data;
                if (data == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data);
                }
                String duration = recording.duration;
                if (duration == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, duration);
                }
                String title = recording.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `recording` (`id`,`thumbnail`,`data`,`duration`,`title`) VALUES (?,?,?,?,?)";
            }
        };
        // Matches on id alone. For a file whose id has no row, nothing is deleted and handle
        // returns 0.
        deletionAdapterOfMediaFile = new EntityDeletionOrUpdateAdapter<MediaFile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MediaFile file) {
                statement.bindLong(1, file.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `files` WHERE `id` = ?";
            }
        };
        // A null recording id binds NULL. Since id = NULL is never true in SQL, such a delete
        // removes no row and returns 0.
        deletionAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                Integer id = recording.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `recording` WHERE `id` = ?";
            }
        };
        // Binds the eleven SET values in createQuery order, then binds the id again as parameter
        // 12 for the WHERE clause.
        updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Channel channel) {
                statement.bindLong(1, channel.id);
                statement.bindLong(2, channel.fileId);
                statement.bindLong(3, (long) (channel.favorite ? 1 : 0));
                String channelName = channel.channelName;
                if (channelName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, channelName);
                }
                statement.bindLong(5, channel.duration);
                String streamURL = channel.streamURL;
                if (streamURL == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, streamURL);
                }
                String logoURL = channel.logoURL;
                if (logoURL == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, logoURL);
                }
                String groupTitle = channel.groupTitle;
                if (groupTitle == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, groupTitle);
                }
                String type = channel.type;
                if (type == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, type);
                }
                String dlnaExtras = channel.dlnaExtras;
                if (dlnaExtras == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, dlnaExtras);
                }
                String plugin = channel.plugin;
                if (plugin == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, plugin);
                }
                // Both the SET id and the WHERE id come from channel.id, so the row keeps its id.
                // A Channel whose id matches no row updates nothing.
                statement.bindLong(12, channel.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `channels` SET `id` = ?,`fileId` = ?,`favorite` = ?,`channelName` = ?,`duration` = ?,`streamURL` = ?,`logoURL` = ?,`groupTitle` = ?,`type` = ?,`dlnaExtras` = ?,`plugin` = ? WHERE `id` = ?";
            }
        };
        // Files use the same layout: seven SET values, then the id at 8 for the WHERE clause.
        updateAdapterOfMediaFile = new EntityDeletionOrUpdateAdapter<MediaFile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MediaFile file) {
                statement.bindLong(1, file.id);
                String title = file.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                String path = file.path;
                if (path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, path);
                }
                String insertedOn = file.insertedOn;
                if (insertedOn == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, insertedOn);
                }
                String lastModified = file.lastModified;
                if (lastModified == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, lastModified);
                }
                statement.bindLong(6, (long) (file.current ? 1 : 0));
                String url = file.url;
                if (url == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, url);
                }
                statement.bindLong(8, file.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `files` SET `id` = ?,`title` = ?,`path` = ?,`insertedOn` = ?,`lastModified` = ?,`current` = ?,`url` = ? WHERE `id` = ?";
            }
        };
        // Recordings use the same layout, with the WHERE id at 6. A null id binds NULL there and
        // so matches no row.
        updateAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                Integer id = recording.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }
                String thumbnail = recording.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, thumbnail);
                }
                String data = recording.data;
                if (data == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data);
                }
                String duration = recording.duration;
                if (duration == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, duration);
                }
                String title = recording.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
                Integer whereId = recording.id;
                if (whereId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, whereId.intValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `recording` SET `id` = ?,`thumbnail` = ?,`data` = ?,`duration` = ?,`title` = ? WHERE `id` = ?";
            }
        };
        // The statement rewrites the current flag on every file row in one pass. Example: with
        // files 1, 2 and 3 and id 2 bound, rows 1 and 3 get 0 and row 2 gets 1. An id with no row
        // clears the flag on every file.
        preparedStmtOfSetCurrentFile = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update files set current = CASE WHEN id =? then 1 else 0 end";
            }
        };
    }

    @Override
    public MediaFile getInfoById(int id) {
        // Blocking read of one file by id. The query is bound before the thread check and released
        // in the finally block on every path.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE id=?", 1);
        query.bindLong(1, id);
        // Room's check that this blocking read is not running inside a suspending transaction. It
        // runs before any cursor is opened.
        database.assertNotSuspendingTransaction();
        MediaFile result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int indexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int indexOfInsertedOn = CursorUtil.getColumnIndexOrThrow(cursor, "insertedOn");
            int indexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            int indexOfCurrent = CursorUtil.getColumnIndexOrThrow(cursor, "current");
            int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            // Only the first row is read. With no matching row, the method returns null.
            if (cursor.moveToFirst()) {
                int fileId = cursor.getInt(indexOfId);
                String title = cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
                String path = cursor.isNull(indexOfPath) ? null : cursor.getString(indexOfPath);
                String insertedOn = cursor.isNull(indexOfInsertedOn) ? null : cursor.getString(indexOfInsertedOn);
                String lastModified = cursor.isNull(indexOfLastModified) ? null : cursor.getString(indexOfLastModified);
                // current is true for any nonzero stored value.
                boolean current = cursor.getInt(indexOfCurrent) != 0;
                String url = cursor.isNull(indexOfUrl) ? null : cursor.getString(indexOfUrl);
                result = new MediaFile(fileId, title, path, insertedOn, lastModified, current, url);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public DataSource.Factory<Integer, ListItem> getPagedItems() {
        // Uses the same join and count as observeItems, plus pl.url. The query is acquired once
        // here and handed to every data source the factory creates.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT pl.id,pl.current,pl.title,pl.lastModified,pl.insertedOn,pl.path,pl.url ,count(distinct  ch.id) as count FROM files pl JOIN channels  ch ON ch.fileId==pl.id GROUP BY pl.id",
                0);
        return new FilePagerOwner() {
            @Override
            public DataSource create() {
                // Each create() returns a new ItemWithInfoPager over the same query. It passes
                // this factory, the database, two flags, and the files and channels table names.
                return new ItemWithInfoPager(this, database, query, false, true, "files", "channels");
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, Channel> getPagedItemsByQuery(SimpleSQLiteQuery query) {
        // The caller's query is passed through unchanged. This DAO neither binds nor releases it.
        final SupportSQLiteQuery supportQuery = query;
        return new ItemPagerOwner() {
            @Override
            public DataSource create() {
                // Each create() builds a new ItemPagerQuery over the same caller query.
                return new ItemPagerQuery(this, database, supportQuery, false, true, "channels", "files");
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, Channel> getPagedSearchResults(SupportSQLiteQuery query) {
        return new SearchPagerOwner() {
            @Override
            public DataSource create() {
                // As in getPagedItemsByQuery, the query is used exactly as given, here for
                // SearchPagerQuery sources.
                return new SearchPagerQuery(this, database, query, false, true, "channels", "files");
            }
        };
    }

    @Override
    public List<Recording> getEntries() {
        // Blocking counterpart of observeEntries, with the same query and row mapping. It reads
        // once and releases the query in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recording", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Recording> list;
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int indexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int indexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            // The list is sized to the row count, so an empty table gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId));
                String thumbnail = cursor.isNull(indexOfThumbnail) ? null : cursor.getString(indexOfThumbnail);
                String data = cursor.isNull(indexOfData) ? null : cursor.getString(indexOfData);
                String duration = cursor.isNull(indexOfDuration) ? null : cursor.getString(indexOfDuration);
                String title = cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
                list.add(new Recording(id, thumbnail, data, duration, title));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public Object updateItem(Channel channelEntity, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction executor. The inner
        // beginTransaction still brackets the single update.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The result of handle is dropped, so the caller gets Unit whether or not a row
                    // matched.
                    updateAdapterOfChannel.handle(channelEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertInfo(MediaFile playlistEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Returns the row id SQLite reports for the insert, boxed as a Long for the
                    // continuation.
                    long id = insertionAdapterOfMediaFile.insertAndReturnId(playlistEntity);
                    database.setTransactionSuccessful();
                    return id;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object setCurrentFile(int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                // The statement is bound before the transaction opens. release(statement) in the
                // finally block hands it back even if the update throws.
                SupportSQLiteStatement statement = preparedStmtOfSetCurrentFile.acquire();
                statement.bindLong(1, id);
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Updates every row of files, so the affected count equals the number of
                    // files. That count is not returned.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    preparedStmtOfSetCurrentFile.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertItems(Channel[] channels, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                List<Long> ids;
                try {
                    // One statement is rebound for every channel, and ids line up with the
                    // input: ids.get(k) belongs to channels[k].
                    ids = insertionAdapterOfChannel.insertAndReturnIdsList(channels);
                    // Reached only after every channel went in. If any insert throws,
                    // setTransactionSuccessful() is skipped and endTransaction() still runs. An
                    // empty array yields an empty list.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return ids;
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, ListItem> getPagedItemsByName(String name) {
        // Returns only files that have at least one channel and whose title matches the pattern.
        // name is used as a LIKE pattern, so the caller adds % or _ for partial matches. Example:
        // "%news%" matches a title such as "World News", since LIKE ignores ASCII case.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT pl.id,pl.current,pl.title,pl.lastModified,pl.insertedOn,pl.path,pl.url ,count(distinct  ch.id) as count FROM files pl JOIN channels  ch ON ch.fileId==pl.id WHERE pl.title LIKE ? GROUP BY pl.id",
                1);
        // Bound once here, so every data source the factory creates pages results for the same
        // name.
        query.bindString(1, name);
        return new FileSearchPagerOwner() {
            @Override
            public DataSource create() {
                // Each create() returns a new ItemWithInfoPagerCopy that shares the query bound
                // above.
                return new ItemWithInfoPagerCopy(this, database, query, false, true, "files", "channels");
            }
        };
    }

    @Override
    public Object deleteInfo(MediaFile fileEntity, Continuation<? super Integer> continuation) {
        // Deletes by id alone. The returned count is 0 when no row had that id.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The count from handle is returned unchanged.
                    int count = deletionAdapterOfMediaFile.handle(fileEntity);
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateEntry(Recording recording, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // The count of updated rows goes back to the caller.
                    int count = updateAdapterOfRecording.handle(recording);
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateInfo(MediaFile fileEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // Runs only the update adapter, so a file whose id has no row is not added. The
                    // count of updated rows goes back to the caller.
                    int count = updateAdapterOfMediaFile.handle(fileEntity);
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteEntry(Recording recording, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // A recording with a null id deletes nothing and returns 0, because the
                    // adapter binds NULL into id = ?.
                    int count = deletionAdapterOfRecording.handle(recording);
                    database.setTransactionSuccessful();
                    return count;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
