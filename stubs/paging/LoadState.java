package paging;

/** Stand-in for the load-kind type of paging's internal load-state listener (first argument); nothing reads a member. */
public final class LoadState {
    private LoadState() {
    }
}
