package app.core;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for a Google Mobile Ads internal: a named task of the graph that completes as its future does. */
public final class SettableTask<V> extends AbstractFuture<V> {
    public final Object value;
    public final String name;

    public SettableTask(Object value, String name, ListenableFuture<V> future) {
        this.value = value;
        this.name = name;
        setFuture(future);
    }
}
