package delivery;

/** Stand-in for the private dependency type of asset delivery's component client (Play Core internals). */
public interface ClientDependency {
}
