package paging;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for androidx.paging's internal PagedStorage: the loaded items of a PagedList. */
public final class ListStorage<T> extends ArrayList<T> {
    public ListStorage() {
    }

    public ListStorage(Collection<? extends T> items) {
        super(items);
    }
}
