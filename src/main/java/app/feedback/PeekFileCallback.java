package app.feedback;

import kotlin.jvm.functions.Function2;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel;

import kotlin.jvm.internal.Lambda;

import t2.ObserverInstances;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two-argument callback, taking a file path and a URL, that makes NewMainActivity parse a file.
 */
public final class PeekFileCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final NewMainActivity activity;

    @Override
    public Unit invoke(String filePathArg, String urlArg) {
        String filePath = (String) filePathArg;
        String url = (String) urlArg;
        // Both arguments must be non-null Strings, or the cast or check throws.
        Intrinsics.checkNotNullParameter(filePath, "filepath");
        Intrinsics.checkNotNullParameter(url, "_url");
        NewMainActivity activity = this.activity;
        ((PeekFileViewModel) activity.peekFileViewModel.getValue()).parseFile(filePath, url).observe(activity, ObserverInstances.peekFileObserver);
        return Unit.INSTANCE;
    }

    public PeekFileCallback(NewMainActivity newMainActivity) {
        // 2 is the declared number of arguments for this Function2.
        super(2);
        activity = newMainActivity;
    }
}
