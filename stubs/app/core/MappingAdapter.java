package app.core;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for a Google Mobile Ads internal: runs a MappingFunction as an asynchronous step whose future holds the mapped value. */
public final class MappingAdapter implements AsyncFunction {
    public final MappingFunction<Object, Object> function;
    public final int kind;

    public MappingAdapter(MappingFunction function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) throws Exception {
        return Futures.immediateFuture(function.apply(input));
    }
}
