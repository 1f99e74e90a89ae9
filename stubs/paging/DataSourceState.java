package paging;

/** Stand-in for the state type of paging's internal load-state listener (second argument); nothing reads a member. */
public final class DataSourceState {
    private DataSourceState() {
    }
}
