package paging;

import androidx.paging.PageKeyedDataSource;

import java.util.Collections;

/**
 * Stand-in for paging's internal empty page-keyed source (the base EmptyPageSource names): every
 * load answers an empty page with no keys.
 */
public class PageSource<K, V> extends PageKeyedDataSource<K, V> {
    @Override
    public void loadInitial(LoadInitialParams<K> params, LoadInitialCallback<K, V> callback) {
        callback.onResult(Collections.emptyList(), 0, 0, null, null);
    }

    @Override
    public void loadBefore(LoadParams<K> params, LoadCallback<K, V> callback) {
        callback.onResult(Collections.emptyList(), null);
    }

    @Override
    public void loadAfter(LoadParams<K> params, LoadCallback<K, V> callback) {
        callback.onResult(Collections.emptyList(), null);
    }
}
