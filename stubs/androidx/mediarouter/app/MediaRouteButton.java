// Stand-in for androidx.mediarouter's MediaRouteButton (the served mediarouter needs a newer
// AndroidX line than this build links): a button that opens its dialog factory's chooser.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MediaRouteButton extends ImageButton {
    private MediaRouteDialogFactory dialogFactory = MediaRouteDialogFactory.getDefault();

    public MediaRouteButton(Context context) { this(context, null); }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentDescription("Cast");
        setOnClickListener(v -> dialogFactory.onCreateChooserDialog(getContext()).show());
    }

    public MediaRouteDialogFactory getDialogFactory() { return dialogFactory; }

    public void setDialogFactory(MediaRouteDialogFactory factory) {
        if (factory == null) throw new IllegalArgumentException("factory must not be null");
        dialogFactory = factory;
    }
}
