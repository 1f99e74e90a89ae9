package app.update;

import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.HashSet;
import java.util.Set;

import logging.TagLogger;

/**
 * Stand-in for Play Core's private registry of install-state listeners. It keeps the listeners;
 * with no Play Store here, no install state is ever broadcast to them.
 */
public final class InstallStateRegistry {
    public final TagLogger logger = new TagLogger("AppUpdateListenerRegistry");
    public final Set<InstallStateUpdatedListener> listeners = new HashSet<>();
    public final Context context;
    public boolean listening;

    public InstallStateRegistry(Context context) {
        this.context = context;
    }

    /** Listens for install states while any listener is registered. */
    public void updateRegistration() {
        listening = !listeners.isEmpty();
        logger.info("listening: %s", listening);
    }
}
