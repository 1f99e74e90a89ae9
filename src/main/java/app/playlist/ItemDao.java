package app.playlist;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import app.data.Channel;
import app.data.ListItem;
import app.data.MediaFile;
import app.data.Recording;
import app.model.GroupSelection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions. The result arrives through the
 * continuation, and the Object returned may be the suspension marker rather than a value.
 */
public interface ItemDao {

    Object getItemsByIds(int limit, Continuation<? super List<Channel>> continuation);

    Object findItemByName(String query, Continuation<? super Channel> continuation);

    /**
     * The caller supplies the SQL text, and each page re-runs that query.
     */
    DataSource.Factory<Integer, Channel> getPagedSearchResults(SimpleSQLiteQuery sql);

    DataSource.Factory<Integer, Channel> getPagedItemsByQuery(SupportSQLiteQuery sql);

    DataSource.Factory<Integer, ListItem> getPagedItemsByName(String keyword);

    LiveData<List<ListItem>> observeItems();

    DataSource.Factory<Integer, ListItem> getPagedItems();

    MediaFile getInfoById(int id);

    Object insertInfo(MediaFile info, Continuation<? super Long> completion);

    Object updateInfo(MediaFile info, Continuation<? super Integer> completion);

    Object upsertInfo(MediaFile info, Continuation<? super Unit> completion);

    Object updateItem(Channel item, Continuation<? super Unit> completion);

    Object deleteItemById(int id, Continuation<? super Unit> completion);

    Object deleteItems(Channel[] items, Continuation continuation);

    LiveData<GroupSelection> observeStatus();

    /**
     * These are plain blocking calls, unlike the suspend methods, so call them off the main
     * thread.
     */
    long insertEntry(Recording entry);

    Object updateEntry(Recording entry, Continuation<? super Integer> completion);

    Object deleteEntry(Recording entry, Continuation<? super Unit> completion);

    LiveData<List<Recording>> observeEntries();

    List<Recording> getEntries();


}
