package core;

import android.os.IBinder;

/** Stand-in for Play Core's private binder-to-interface adapter type. */
public interface BinderAdapter {
    Object asInterface(IBinder binder);
}
