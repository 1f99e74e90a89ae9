package app.feedback;

import com.brivetor.live.m3u8.player.ui.activities.LanguageActivity;

/**
 * Implemented by the generated component; LanguageInjectListener casts the component to this type.
 */
public interface LanguageInjector {

    void inject(LanguageActivity activity);
}
