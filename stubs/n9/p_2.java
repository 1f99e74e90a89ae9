package n9;

import android.content.ContentResolver;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the SDK's service holder B, with the
 * device-settings reader e and the clock j. No ad SDK runs here: the settings read as 0.
 */
public final class p_2 {
    public static final p_2 B = new p_2();

    public final DeviceSettings e = new DeviceSettings();
    public final Clock j = new Clock();

    public static final class DeviceSettings {
        public int a(ContentResolver resolver) {
            return 0;
        }

        public int b(ContentResolver resolver) {
            return 0;
        }

        public int p(Context context, TelephonyManager telephony) {
            return 0;
        }
    }

    public static final class Clock {
        /** Wall-clock time in milliseconds. */
        public long b() {
            return System.currentTimeMillis();
        }
    }
}
