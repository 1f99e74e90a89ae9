/*
 * Exposes the LanguageManager's appContext as a provided value, through provide for generic
 * callers and through getContext for callers that want it typed.
 */
package app.update;

import android.content.Context;

import core.ValueProvider;

import java.util.Objects;

/**
 * Provides the context held by a {@link LanguageManager}.
 */

public final class ContextProvider implements ValueProvider {
    public final LanguageManager languageManager;

    public ContextProvider(LanguageManager languageManager) {
        this.languageManager = languageManager;
    }

    @Override
    public final Object provide() {
        return getContext();
    }

    public final Context getContext() {
        Context context = languageManager.appContext;
        // A manager built with a null context fails here with a NullPointerException instead of
        // passing null on.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
