package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for a Google Mobile Ads internal: the task graph's manager, with the executor that
 * runs the steps, the scheduler for timeouts, and the tracker of attached tasks.
 */
public class TaskManager implements ExecutorHolder {
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final Tracker tracker = new Tracker();

    public TaskManager(Executor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }

    /** The attached tasks: tracked on attach, started when their upstream completes, dropped when they complete. */
    public static final class Tracker {
        public final List<SettableTask<?>> tracked = new ArrayList<>();
        public final List<SettableTask<?>> started = new ArrayList<>();

        public synchronized void track(SettableTask<?> task) {
            tracked.add(task);
        }

        public synchronized void start(SettableTask<?> task) {
            if (tracked.contains(task) && !started.contains(task)) {
                started.add(task);
            }
        }

        public synchronized void finish(SettableTask<?> task) {
            tracked.remove(task);
            started.remove(task);
        }
    }
}
