package delivery;

import android.content.Context;

import core.ValueProvider;

/** Stand-in for asset delivery's private provider of the app's context (Play Core internals). */
public interface ContextSource extends ValueProvider {
    Context getContext();
}
