package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Sends one analytics event carrying a single text parameter. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String key, String message, FirebaseAnalytics analytics, String event) {
        Bundle bundle = new Bundle();
        bundle.putString(key, message);
        analytics.logEvent(event, bundle);
    }
}
