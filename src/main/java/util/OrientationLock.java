package util;

/**
 * Set while the premium dialog holds the player screen in portrait, so the delayed orientation
 * reset of ControlsVisibilityTask leaves that lock in force.
 */
public final class OrientationLock {
    public static boolean locked;

    private OrientationLock() {
    }
}
