/*
 * Holds the rating dialog's views: a ConstraintLayout root, the cancel and submit controls, a
 * close icon, the instruction box, a ScaleRatingBar and three texts. It has no inflate or bind;
 * the caller finds each view and passes it to the public constructor.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ratingstars.ScaleRatingBar;

/** View binding for layout rate_us_new_dialog (UiUtils.showRatingDialog binds it). */
public final class RateUsBinding {
    private final ConstraintLayout rootView;
    public final TextView btnCancel;
    public final AppCompatButton btnSubmit;
    public final AppCompatImageView imgClose;
    public final LinearLayout instructionBox;
    /**
     * A custom rating bar from app.ui.ratingstars; the chosen value is read from it when the
     * caller handles submit.
     */
    public final ScaleRatingBar ratingBar;
    public final TextView textView;
    public final TextView textView17;
    public final TextView txtNotNow;

    /**
     * Stores the views exactly as given; no lookup or null check happens here, so argument order
     * must match the parameters.
     */
    public RateUsBinding(ConstraintLayout rootView, TextView btnCancel, AppCompatButton btnSubmit,
            AppCompatImageView imgClose, LinearLayout instructionBox, ScaleRatingBar ratingBar,
            TextView textView, TextView textView17, TextView txtNotNow) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.imgClose = imgClose;
        this.instructionBox = instructionBox;
        this.ratingBar = ratingBar;
        this.textView = textView;
        this.textView17 = textView17;
        this.txtNotNow = txtNotNow;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
