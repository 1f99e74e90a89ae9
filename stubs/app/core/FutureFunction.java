package app.core;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for a Google Mobile Ads internal: the step ChainedFuture.chain adds, which ignores the input and continues with the given future. */
public final class FutureFunction implements AsyncFunction {
    public final ListenableFuture<Object> next;
    public final int kind;

    public FutureFunction(ListenableFuture next, int kind) {
        this.next = next;
        this.kind = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return next;
    }
}
