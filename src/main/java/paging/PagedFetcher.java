package paging;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class PagedFetcher<K, V> extends BasePagedFetcher<K, V> {
    public PagedFetcher(CoroutineScope scope, CoroutineDispatcher fetchDispatcher, CoroutineDispatcher notifyDispatcher, PagedList.Config config,
            K initialKey) {
        // Starts from an empty ContiguousPagedList on the fetch dispatcher, using INITIAL_PAGE and
        // the given initial key.
        super(new ContiguousPagedList<>(fetchDispatcher, new EmptyPageSource<>()), scope, fetchDispatcher, notifyDispatcher, config,
                PagingSource.LoadResult.Page.INITIAL_PAGE, initialKey);
    }
}
