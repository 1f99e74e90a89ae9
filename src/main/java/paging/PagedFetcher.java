package paging;

import androidx.paging.ContiguousPagedList;
import androidx.paging.LegacyPagingSource;
import androidx.paging.PagedList;
import androidx.paging.PagingSource;

import java.util.Collections;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class PagedFetcher<K, V> extends ContiguousPagedList<K, V> {
    public PagedFetcher(CoroutineScope scope, CoroutineDispatcher fetchDispatcher, CoroutineDispatcher notifyDispatcher, PagedList.Config config,
            K initialKey) {
        // Starts from an empty LegacyPagingSource on the fetch dispatcher, using an empty initial
        // page and the given initial key.
        super(new LegacyPagingSource<>(fetchDispatcher, new EmptyPageSource<>()), scope, fetchDispatcher, notifyDispatcher, null, config,
                new PagingSource.LoadResult.Page<>(Collections.emptyList(), null, null), initialKey);
    }
}
