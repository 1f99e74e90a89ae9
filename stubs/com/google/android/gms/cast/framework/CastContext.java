// Stand-in for Google Cast's CastContext (a Cast device is hardware; none exists here): one
// shared context whose session manager never finds a device, so no session ever starts.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;

public class CastContext {
    private static CastContext shared;
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getSharedInstance(Context context) {
        if (shared == null) shared = new CastContext();
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** No session is ever connected, so volume keys are never taken for a receiver. */
    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }
}
