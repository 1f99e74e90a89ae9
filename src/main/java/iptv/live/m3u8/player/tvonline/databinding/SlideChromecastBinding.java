/*
 * Binds the cast onboarding slide, a ConstraintLayout, to fields for its root, next image and skip
 * text. inflate inflates fragment_slide_chromacast and passes the result to bind, which looks up
 * thirteen views by id and passes them with the root to the fourteen-parameter public constructor
 * by position.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout fragment_slide_chromacast. */
public final class SlideChromecastBinding {
    private final ConstraintLayout rootView;
    /**
     * Here the next control is an AppCompatImageView and skip an AppCompatTextView, unlike the
     * picture slide's button and TextView under the same ids.
     */
    public final AppCompatImageView nextButton;
    public final AppCompatTextView skipButton;

    /**
     * Arguments are matched by position only, so reordering parameters without reordering the
     * lookups in bind silently mismatches views of the same type.
     */
    public SlideChromecastBinding(ConstraintLayout rootView, AppCompatImageView boardingImage1, AppCompatImageView boardingImage2,
            Guideline bottomGuideline, AppCompatImageView nextButton, AppCompatTextView skipButton, Guideline guideline,
            Guideline guideline3, Guideline guideline4, ConstraintLayout contentLayout, AppCompatImageView sliderImage,
            AppCompatTextView descriptionText, AppCompatTextView headerText, Guideline topGuideline) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SlideChromecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true LayoutInflater returns parent, which bind then casts to
        // ConstraintLayout.
        return bind(inflater.inflate(R.layout.fragment_slide_chromacast, parent, attachToParent));
    }

    public static SlideChromecastBinding bind(View root) {
        // This layout adds boarding_img2, and relativeLayout4 fills the ConstraintLayout
        // parameter; a view whose class does not fit its parameter type throws ClassCastException
        // at this call.
        return new SlideChromecastBinding((ConstraintLayout) root, root.findViewById(R.id.boarding_img1),
                root.findViewById(R.id.boarding_img2), root.findViewById(R.id.bottomGd),
                root.findViewById(R.id.btn_next_slide_chromecast), root.findViewById(R.id.btn_skip),
                root.findViewById(R.id.guidline), root.findViewById(R.id.guidline3), root.findViewById(R.id.guidline4),
                root.findViewById(R.id.relativeLayout4), root.findViewById(R.id.slider1),
                root.findViewById(R.id.text_description), root.findViewById(R.id.text_header), root.findViewById(R.id.topGd));
    }
}
