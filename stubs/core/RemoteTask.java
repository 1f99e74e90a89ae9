package core;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Play Core's private remote call: runs the call, failing its task if the call throws. */
public abstract class RemoteTask implements Runnable {
    public final TaskCompletionSource source;

    protected RemoteTask(TaskCompletionSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (source != null) {
                source.trySetException(e);
            }
        }
    }
}
