package listeners;

import app.core.ChainedFuture;
import app.core.SettableTask;

import callbacks.TaskCallback;

/**
 * Stand-in for a Google Mobile Ads internal listener with two forms: on a chain's upstream it
 * marks the task started; on the task itself it runs the completion callback.
 */
public final class TaskListener implements Runnable {
    public final ChainedFuture<?> chain;
    public final SettableTask<?> task;
    public final TaskCallback callback;

    public TaskListener(ChainedFuture<?> chain, SettableTask<?> task) {
        this.chain = chain;
        this.task = task;
        this.callback = null;
    }

    public TaskListener(SettableTask<?> task, TaskCallback callback) {
        this.chain = null;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        } else {
            chain.taskManager.tracker.start(task);
        }
    }
}
