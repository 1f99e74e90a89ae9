/*
 * Kotlin two-argument callback that takes a file path and a URL, asks the main activity's
 * peek-file view model to parse them, and observes the result with a shared observer. It returns
 * Unit once the observation is registered, not when parsing finishes.
 */
package app.feedback;

import kotlin.jvm.functions.Function2;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import kotlin.jvm.internal.Lambda;

import t2.ObserverInstances;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class PeekFileCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final NewMainActivity activity;

    @Override
    public Unit invoke(String filePath, String url) {
        // Both arguments must be non-null, or the check throws.
        Intrinsics.checkNotNullParameter(filePath, "filepath");
        Intrinsics.checkNotNullParameter(url, "_url");
        NewMainActivity activity = this.activity;
        // The activity is passed as the lifecycle owner, so delivery of results follows its
        // lifecycle.
        activity.peekFileViewModel.getValue().parseFile(filePath, url).observe(activity, ObserverInstances.peekFileObserver);
        return Unit.INSTANCE;
    }

    public PeekFileCallback(NewMainActivity newMainActivity) {
        // The declared number of arguments for this Function2.
        super(2);
        // The activity is kept so each invocation reaches the same view model and lifecycle owner.
        activity = newMainActivity;
    }
}
