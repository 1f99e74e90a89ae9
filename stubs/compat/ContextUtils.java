package compat;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for ContextCompat's private part that DataCollectionSettings reads: the
 * device-protected storage context (from API 24; below it, the context itself).
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static final class DeviceStorage {
        private DeviceStorage() {
        }

        public static Context protectedContext(Context context) {
            if (Build.VERSION.SDK_INT < 24 || ContextCompat.isDeviceProtectedStorage(context)) {
                return context;
            }
            return ContextCompat.createDeviceProtectedStorageContext(context);
        }
    }
}
