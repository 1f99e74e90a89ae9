package app.feedback;

import android.content.Context;

import com.brivetor.live.m3u8.player.ui.activities.ContactActivity;

public class ContactComponentCallback implements c.b_2 {
    public final ActivityComponent component;

    @Override
    public void a(Context context) {
        ActivityComponent component = this.component;
        // The injected flag makes injection run only once, even if a() is called again.
        if (!component.injected) {
            component.injected = true;
            ((ContactActivityCallback) component.getInjector()).onContactActivity((ContactActivity) component);
        }
    }

    public ContactComponentCallback(ActivityComponent component) {
        this.component = component;
    }
}
