package app.feedback;

import ci.Function2;

import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;
import com.brivetor.live.m3u8.player.ui.peekfile.PeekFileViewModel;

import collections.Lambda;

import t2.ObserverInstances;

import th.Unit;

import intrinsics.Checks;

/**
 * Two-argument callback, taking a file path and a URL, that makes NewMainActivity parse a file.
 */
public final class PeekFileCallback extends Lambda implements Function2 {
    public final NewMainActivity activity;

    @Override
    public Object invoke(Object filePathArg, Object urlArg) {
        String filePath = (String) filePathArg;
        String url = (String) urlArg;
        // Both arguments must be non-null Strings, or the cast or check throws.
        Checks.checkNotNullParameter(filePath, "filepath");
        Checks.checkNotNullParameter(url, "_url");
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
