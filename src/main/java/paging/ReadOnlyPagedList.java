/*
 * Wraps another paged list as a fixed, contiguous view: it builds new ListStorage from the
 * source's storage, ignores access and listener registration, and asks the wrapped list for the
 * last key.
 */
package paging;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReadOnlyPagedList<T> extends PagedList<T> {
    public final PagedList<T> source;
    public final boolean immutable;
    public final boolean contiguous;

    public ReadOnlyPagedList(PagedList<T> list) {
        // Throws NullPointerException if the source list has no storage.
        super(list.getPagingSource(), list.scope, list.fetchDispatcher, new ListStorage<>(Objects.requireNonNull(list.storage)), list.initialKey);
        source = list;
        immutable = true;
        contiguous = true;
    }

    @Override
    public boolean isContiguous() {
        return contiguous;
    }

    @Override
    public void onAccess(int i) {
    }

    @Override
    public boolean isImmutable() {
        return immutable;
    }

    @Override
    public Object getLastKey() {
        return source.getLastKey();
    }

    /**
     * Registration is ignored, so a listener passed here is never called by this list.
     */
    @Override
    public void addListener(Function2<? super LoadState, ? super DataSourceState, Unit> listener) {
    }
}
