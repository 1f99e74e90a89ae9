package delivery;

import android.content.Context;

/**
 * Stand-in for asset delivery's private lookup of a context's local component (Play Core
 * internals). The app ships no asset packs, so no component is found for any context.
 */
public final class ContextLookup {
    private ContextLookup() {
    }

    public static Object find(Context context) {
        return null;
    }
}
