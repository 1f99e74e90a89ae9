package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Adapter: Google Mobile Ads' obfuscated name for Guava's Futures; each member hands on to the real one. */
public final class a1_2 {
    private a1_2() {
    }

    /** Futures.transformAsync */
    public static <I, O> ListenableFuture<O> z(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    /** Futures.catchingAsync */
    public static <V, X extends Throwable> ListenableFuture<V> u(ListenableFuture<? extends V> input, Class<X> exceptionType,
            AsyncFunction<? super X, ? extends V> fallback, Executor executor) {
        return Futures.catchingAsync(input, exceptionType, fallback, executor);
    }

    /** Futures.withTimeout */
    public static <V> ListenableFuture<V> A(ListenableFuture<V> input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        return Futures.withTimeout(input, time, unit, scheduler);
    }
}
