package executor;

/** Stand-in for Play Core's private background executor type (asset delivery); nothing calls it here. */
public interface TaskExecutor {
}
