package delivery;

/** Stand-in for asset delivery's private component-manager settings type (Play Core internals). */
public interface ManagerConfig {
}
