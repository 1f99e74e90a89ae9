package app.feedback;

import com.brivetor.live.m3u8.player.ui.activities.NewHomeActivity;

/**
 * Implemented by the generated component; HomeInjectListener casts the component to this type.
 */
public interface HomeInjector {

    void inject(NewHomeActivity activity);

}
