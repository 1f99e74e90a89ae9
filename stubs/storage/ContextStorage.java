package storage;

import android.content.Context;

/** Stand-in for asset delivery's private storage over the app's context (Play Core internals). */
public final class ContextStorage {
    public final Context context;

    public ContextStorage(Context context) {
        this.context = context;
    }
}
