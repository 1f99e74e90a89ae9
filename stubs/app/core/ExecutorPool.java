package app.core;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/** Stand-in for a Google Mobile Ads internal: the executor ChainedFuture runs its listeners and chain steps on (here, the calling thread). */
public final class ExecutorPool {
    public static final Executor defaultExecutor = MoreExecutors.directExecutor();

    private ExecutorPool() {
    }
}
