package app.update;

/**
 * Parameters passed to {@link AppUpdateManager#startUpdateFlow}: the update type and whether
 * asset pack deletion is allowed.
 */

public abstract class AppUpdateOptions {

  /**
   * AppUpdateInfo.getPendingIntent reads 0 as flexible and 1 as immediate, as AppUpdateType does.
   */
  public abstract int getUpdateType();

  /** Whether requested asset packs may be deleted to make room for the update. */
  public abstract boolean allowAssetPackDeletion();

  /**
   * Creates an update request parameter.
   *
   * @param appUpdateType the requested update type.
   */
  public static AppUpdateOptions create(int appUpdateType) {
    // Both required properties are always set, so this check never fails.
    byte setProperties = (byte) ((byte) (0 | 1) | 2);
    if (setProperties != 3) {
      StringBuilder builder = new StringBuilder();
      // Each cleared bit adds the name of one missing property to the exception message.
      if ((setProperties & 1) == 0) {
        builder.append(" appUpdateType");
      }
      if ((setProperties & 2) == 0) {
        builder.append(" allowAssetPackDeletion");
      }
      throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }
    return new SimpleAppUpdateOptions(appUpdateType, false);
  }
}
