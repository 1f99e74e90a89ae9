/*
 * Runnable that, when run, hands the host session's callback a result created with code 4 if
 * action is 0, and code 6 for any other action value.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final int action;
    public final TaskHost host;

    public DispatchTask(TaskHost host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.action == 0) {
            this.host.session.callback.deliver(y.ResultFactory.create(4, null, null));
        } else {
            this.host.session.callback.deliver(y.ResultFactory.create(6, null, null));
        }
    }
}
