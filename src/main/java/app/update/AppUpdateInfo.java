package app.update;

import com.google.android.play.core.install.model.AppUpdateType;
import android.app.PendingIntent;

/**
 * Update availability and staleness, together with the intents that can start an update flow.
 */
public class AppUpdateInfo {

  /** Set once an update flow has been started from this object. */
  public boolean updateStarted = false;

  public final int updateAvailability;

  public final int installStatus;

  public final long staleDaysThreshold;

  public final long daysSinceUpdate;

  public final PendingIntent flexibleIntent;

  public final PendingIntent immediateIntent;

  public final PendingIntent flexibleFallbackIntent;

  public final PendingIntent immediateFallbackIntent;

  public AppUpdateInfo(String packageName, int versionCode, int updateAvailability, int updatePriority,
                Integer installStatus, int bytesToDownload,
                long availableVersionCode, long installedVersionCode,
                long staleDaysThreshold, long daysSinceUpdate, PendingIntent flexibleIntent,
                PendingIntent immediateIntent, PendingIntent flexibleFallbackIntent,
                PendingIntent immediateFallBackIntent) {
    this.updateAvailability = updateAvailability;
    this.installStatus = installStatus == null ? 0 : installStatus;
    this.staleDaysThreshold = staleDaysThreshold;
    this.daysSinceUpdate = daysSinceUpdate;
    this.flexibleIntent = flexibleIntent;
    this.immediateIntent = immediateIntent;
    this.flexibleFallbackIntent = flexibleFallbackIntent;
    this.immediateFallbackIntent = immediateFallBackIntent;
  }

  /**
   * Returns the intent for the requested update type, falling back to the fallback intent when
   * the update is allowed, or null if there is none.
   */
  public final PendingIntent getPendingIntent(AppUpdateOptions updateOptions) {
    // AppUpdateType.IMMEDIATE selects the immediate intents and FLEXIBLE the flexible ones; any
    // other type returns null.
    if (updateOptions.getUpdateType() == AppUpdateType.IMMEDIATE) {
      if (immediateIntent != null) {
        return immediateIntent;
      }
      // A fallback intent is returned only when isUpdateAllowed holds, and it may itself be null.
      if (isUpdateAllowed(updateOptions)) {
        return immediateFallbackIntent;
      }
    } else if (updateOptions.getUpdateType() == AppUpdateType.FLEXIBLE) {
      if (flexibleIntent != null) {
        return flexibleIntent;
      }
      if (isUpdateAllowed(updateOptions)) {
        return flexibleFallbackIntent;
      }
    }
    return null;
  }

  /**
   * Fallback intents apply only when asset pack deletion is allowed and the update is at least
   * {@link #staleDaysThreshold} days old.
   */
  public final boolean isUpdateAllowed(AppUpdateOptions updateOptions) {
    // The comparison is inclusive. For example, a threshold of 3 with 3 days since the update
    // allows it, but 2 days does not.
    return updateOptions.allowAssetPackDeletion() && staleDaysThreshold <= daysSinceUpdate;
  }
}
