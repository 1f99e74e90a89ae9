package app.analytics.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.ContextUtils;
import com.google.firebase.events.Publisher;

/**
 * Holds the data collection flag. It comes from the stored preference first, then from the
 * manifest meta-data, and is true otherwise.
 */
public class DataCollectionSettings {
  private static final String ENABLED_DEFAULT_RESOURCE_NAME = "firebase_data_collection_default_enabled";
  private static final String PREFS_PREFIX = "com.google.firebase.common.prefs:";

  public final Context context;
  public final SharedPreferences prefs;
  public final Publisher analytics;

  public boolean dataCollectionEnabled;

  public DataCollectionSettings(Context context, String appId, Publisher analytics) {
    this.context = ContextUtils.DeviceStorage.protectedContext(context);

    // The file name includes appId, so each app id keeps its own stored flag.
    this.prefs = this.context.getSharedPreferences(PREFS_PREFIX + appId, Context.MODE_PRIVATE);
    this.analytics = analytics;
    this.dataCollectionEnabled = getInitialDataCollectionEnabledState();
  }

  /**
   * Any missing piece yields true: no stored value and no PackageManager, no meta-data, no key, or
   * an unknown package name.
   */
  private boolean getInitialDataCollectionEnabledState() {
    // First check for a value stored in the SharedPreferences.
    if (prefs.contains(ENABLED_DEFAULT_RESOURCE_NAME)) {
      // The fallback true is never used here, because contains() was checked just above.
      return prefs.getBoolean(ENABLED_DEFAULT_RESOURCE_NAME, true);
    }

    // Otherwise read the value from the manifest meta-data.
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
        return true;
      }
      ApplicationInfo applicationInfo =
        packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (applicationInfo == null
        || applicationInfo.metaData == null
        || !applicationInfo.metaData.containsKey(ENABLED_DEFAULT_RESOURCE_NAME)) {
        return true;
      }
      // The key exists at this point, so its stored boolean is returned as is.
      return applicationInfo.metaData.getBoolean(ENABLED_DEFAULT_RESOURCE_NAME);
    } catch (PackageManager.NameNotFoundException e) {
      // If the package isn't found, use the default value.
      return true;
    }
  }
}
