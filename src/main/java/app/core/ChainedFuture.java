package app.core;

import callbacks.TaskCallback;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import listeners.TaskListener;

/** A wrapper class for chaining futures with access to the underlying TaskManager. */
public final class ChainedFuture<O> {

    /**
     * Every operation returns a new instance that keeps taskManager, value, name, upstream and
     * dependencies and replaces only future. All fields are final.
     */
    public final TaskManager taskManager;
    public final Object value;
    public final String name;
    public final ListenableFuture<?> upstream;
    public final List<ListenableFuture<?>> dependencies;
    public final ListenableFuture<O> future;

    public ChainedFuture(
            TaskManager taskManager,
            Object value,
            String name,
            ListenableFuture upstream,
            List dependencies,
            ListenableFuture future) {
        this.taskManager = taskManager;
        this.value = value;
        this.name = name;
        this.upstream = upstream;
        this.dependencies = dependencies;
        this.future = future;
    }

    public ChainedFuture(
            TaskManager taskManager,
            Object value,
            ListenableFuture upstream,
            List dependencies,
            ListenableFuture future) {
        // A null name makes attach read the name from value instead.
        this(taskManager, value, null, upstream, dependencies, future);
    }

    /**
     * Continues the chain with the given future once the current one completes.
     *
     * @param nextChain The future to continue with.
     */
    public <O2> ChainedFuture<O2> chain(final ListenableFuture<O2> nextChain) {
        // Runs on ExecutorPool.defaultExecutor, whereas map, flatMap and catching use
        // taskManager.executor.
        return transform(new FutureFunction(nextChain, 3), ExecutorPool.defaultExecutor);
    }

    /**
     * Transforms the result of the current future using the provided mapping function.
     *
     * @param mappingFunction A function that takes the result of the current future and maps it to a
     *                        new value of type O2.
     */
    public <O2> ChainedFuture<O2> map(final MappingFunction<O, O2> mappingFunction) {
        return transform(new MappingAdapter(mappingFunction, 0), taskManager.executor);
    }

    /**
     * Transforms the result of the current future using the provided asynchronous function.
     *
     * @param nextFunction An asynchronous function that takes the result of the current future and
     *                     returns a new ListenableFuture with the transformed result.
     */
    public <O2> ChainedFuture<O2> flatMap(final AsyncFunction<O, O2> nextFunction) {
        return transform(nextFunction, taskManager.executor);
    }

    /**
     * Transforms the result of the current future using the provided asynchronous function and
     * executor.
     *
     * @param nextFunction An asynchronous function that takes the result of the current future and
     *                     returns a new ListenableFuture with the transformed result.
     * @param executor     The executor on which to run the transformation.
     */
    public <O2> ChainedFuture<O2> transform(
            final AsyncFunction<O, O2> nextFunction, final Executor executor) {
        return new ChainedFuture<>(
                taskManager,
                value,
                name,
                upstream,
                dependencies,
                Futures.transformAsync(future, nextFunction, executor));
    }

    /**
     * Handles a specific type of Throwable using the provided asynchronous function.
     *
     * @param throwableType The Class of the Throwable type to catch.
     * @param nextFunction  An asynchronous function that takes the caught Throwable and returns a new
     *                      ListenableFuture with the handled result.
     */
    public <T extends Throwable> ChainedFuture<O> catching(
            final Class<T> throwableType, final AsyncFunction<T, O> nextFunction) {
        return new ChainedFuture<>(
                taskManager,
                value,
                name,
                upstream,
                dependencies,
                Futures.catchingAsync(future, throwableType, nextFunction, taskManager.executor));
    }

    /**
     * Adds a timeout to the current future.
     *
     * @param time     The timeout duration.
     * @param timeUnit The time unit of the duration.
     */
    public ChainedFuture<O> withTimeout(final long time, final TimeUnit timeUnit) {
        // The timeout is scheduled on taskManager.scheduler rather than on an executor.
        return new ChainedFuture<>(
                taskManager,
                value,
                name,
                upstream,
                dependencies,
                Futures.withTimeout(future, time, timeUnit, taskManager.scheduler));
    }

    /**
     * Creates the task for the current future and registers it with the task manager.
     *
     * @return The task associated with the current future.
     */
    public SettableTask attach() {
        Object value = this.value;
        String name = this.name;
        // Without an explicit name, taskManager and value are both cast. A value or manager of
        // another type throws ClassCastException, and a null taskManager throws
        // NullPointerException.
        if (name == null) {
            Objects.requireNonNull((ExecutorHolder) taskManager);
            name = ((com.google.android.gms.internal.ads.d0_2) value).a;
        }
        SettableTask task = new SettableTask<>(value, name, future);
        // The task is tracked before any listener is added, so it is already registered when
        // upstream completes.
        taskManager.tracker.track(task);

        // Both listeners run on ExecutorPool.defaultExecutor, whatever executor the chain used.
        upstream.addListener(
                new TaskListener(this, task),
                ExecutorPool.defaultExecutor);

        TaskCallback callback = new TaskCallback(this, task);

        task.addListener(
                new TaskListener(task, callback), ExecutorPool.defaultExecutor);

        // The returned task is already tracked and has its listeners attached.
        return task;
    }
}
