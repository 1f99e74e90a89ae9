package paging;

import androidx.paging.PagingSource;

import java.util.AbstractList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in for the internal base of androidx.paging's PagedList (its constructor, storage and
 * dispatcher fields are internal), with the members ReadOnlyPagedList uses: a list read from its
 * storage, each read reported to onAccess.
 */
public abstract class PagedList<T> extends AbstractList<T> {
    public final CoroutineScope scope;
    public final CoroutineDispatcher fetchDispatcher;
    public final ListStorage<T> storage;
    public final Object initialKey;
    private final PagingSource<?, T> pagingSource;

    public PagedList(PagingSource<?, T> pagingSource, CoroutineScope scope, CoroutineDispatcher fetchDispatcher,
            ListStorage<T> storage, Object initialKey) {
        this.pagingSource = pagingSource;
        this.scope = scope;
        this.fetchDispatcher = fetchDispatcher;
        this.storage = storage;
        this.initialKey = initialKey;
    }

    public PagingSource<?, T> getPagingSource() {
        return pagingSource;
    }

    public abstract boolean isContiguous();

    public abstract void onAccess(int index);

    public abstract boolean isImmutable();

    public abstract Object getLastKey();

    public abstract void addListener(Function2<? super LoadState, ? super DataSourceState, Unit> listener);

    @Override
    public T get(int index) {
        T item = storage.get(index);
        onAccess(index);
        return item;
    }

    @Override
    public int size() {
        return storage.size();
    }
}
