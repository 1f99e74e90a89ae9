package delivery;

import android.content.Context;

/** Stand-in for asset delivery's private client bound to the app's context (Play Core internals). */
public final class ContextClient {
    public final Context context;

    public ContextClient(Context context) {
        this.context = context;
    }
}
