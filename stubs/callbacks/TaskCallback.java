package callbacks;

import app.core.ChainedFuture;
import app.core.SettableTask;

/** Stand-in for a Google Mobile Ads internal: runs when an attached task completes and drops it from its manager's tracker. */
public final class TaskCallback implements Runnable {
    public final ChainedFuture<?> chain;
    public final SettableTask<?> task;

    public TaskCallback(ChainedFuture<?> chain, SettableTask<?> task) {
        this.chain = chain;
        this.task = task;
    }

    @Override
    public void run() {
        chain.taskManager.tracker.finish(task);
    }
}
