/*
 * Listener that the language base constructor registers; when the context arrives, it injects the
 * activity through the language entry point on the generated component.
 */
package app.feedback;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.activities.LanguageActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class LanguageInjectListener implements OnContextAvailableListener {

    public final LanguageActivityBase activity;

    public LanguageInjectListener(LanguageActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public void onContextAvailable(Context context) {
                // The flag is set before injecting, so later context events skip a second
                // injection.
                if (!activity.injected) {
                    activity.injected = true;
                    ((LanguageInjector) activity.generatedComponent()).inject((LanguageActivity) activity);
                }
    }
}
