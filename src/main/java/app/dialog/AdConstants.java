package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Continuations handed to AdService.showInterstitial. */
public final class AdConstants {
    /** Nothing to do after the interstitial. */
    public static final Function0<Unit> DEFAULT = () -> Unit.INSTANCE;

    private AdConstants() {
    }
}
