package delivery;

/** Stand-in for the private component type that asset delivery picks per context (Play Core internals). */
public interface ProvidedComponent {
}
