/*
 * Wraps the add-playlist pop-up's LinearLayout and its two choice rows. inflate inflates pick_file
 * with no parent and builds the binding directly, with no separate bind method.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout pick_file (the add-playlist pop-up: by URL or from a device file). */
public final class PickFileBinding {
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so callers can attach click listeners but must cast for anything
     * type-specific.
     */
    public final View item1;
    public final View item2;

    private PickFileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.item1 = rootView.findViewById(R.id.item1);
        this.item2 = rootView.findViewById(R.id.item2);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickFileBinding inflate(LayoutInflater inflater) {
        // With no parent the pop-up root gets no LayoutParams at inflation; the dialog or window
        // that shows it supplies them.
        return new PickFileBinding((LinearLayout) inflater.inflate(R.layout.pick_file, null, false));
    }
}
