/*
 * Runs member injection for a ContactActivity once its context becomes available. It casts the
 * base's generated component to ContactActivityCallback and passes the activity in, guarded by the
 * injected flag.
 */
package app.feedback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brivetor.live.m3u8.player.ui.activities.ContactActivity;

public class ContactComponentCallback implements OnContextAvailableListener {
    public final InjectableActivityBase component;

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivityBase component = this.component;
        // The injected flag makes injection run only once, even if onContextAvailable() is called again.
        if (!component.injected) {
            component.injected = true;
            ((ContactActivityCallback) component.generatedComponent()).onContactActivity((ContactActivity) component);
        }
    }

    /**
     * The component given here must really be a ContactActivity, or the cast in onContextAvailable
     * throws ClassCastException.
     */
    public ContactComponentCallback(InjectableActivityBase component) {
        this.component = component;
    }
}
