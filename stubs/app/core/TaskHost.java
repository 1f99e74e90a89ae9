package app.core;

/** Stand-in for an obfuscated SDK internal: the host whose session callback DispatchTask delivers a result to. */
public class TaskHost {
    public final Session session;

    public TaskHost(Session session) {
        this.session = session;
    }

    public static class Session {
        public final Callback callback;

        public Session(Callback callback) {
            this.callback = callback;
        }
    }

    public interface Callback {
        void deliver(y.ResultFactory.Result result);
    }
}
