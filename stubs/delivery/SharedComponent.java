package delivery;

/** Stand-in for asset delivery's private shared component type (Play Core internals). */
public interface SharedComponent {
}
