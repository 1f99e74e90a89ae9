package iptv.live.m3u8.player.tvonline.databinding;

import android.widget.TextView;

/** View binding for layout item_feedback (its root is the text). */
public final class ItemFeedbackBinding {
    private final TextView rootView;
    public final TextView textFeedback;

    public ItemFeedbackBinding(TextView rootView, TextView textFeedback) {
        this.rootView = rootView;
        this.textFeedback = textFeedback;
    }

    public TextView getRoot() {
        return rootView;
    }
}
