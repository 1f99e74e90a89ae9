/*
 * Binds the picture onboarding slide, a ConstraintLayout, to typed fields for its root, next
 * button and skip text. inflate inflates fragment_slide_picture into the given parent and passes
 * the result to bind, which looks up twelve views by id and hands them to the public constructor
 * by position. The fields hold the root, the next button and the skip text.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import iptv.live.m3u8.player.tvonline.R;

/** View binding for layout fragment_slide_picture. */
public final class FragmentSlidePictureBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton nextButtonView;
    public final TextView skipView;

    /**
     * Public so a caller that already holds the views can build the binding directly; the
     * parameter order must match the order of lookups in bind, because arguments are matched by
     * position only.
     */
    public FragmentSlidePictureBinding(ConstraintLayout rootView, AppCompatImageView boardingImage, Guideline bottomGuideline,
            AppCompatButton nextButtonView, TextView skipView, Guideline guideline, Guideline guideline3, Guideline guideline4,
            AppCompatImageView sliderImage, TextView descriptionText, TextView headerText, Guideline topGuideline) {
        this.rootView = rootView;
        this.nextButtonView = nextButtonView;
        this.skipView = skipView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSlidePictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true LayoutInflater returns parent itself, so bind would cast
        // parent; a fragment normally passes its container with false.
        return bind(inflater.inflate(R.layout.fragment_slide_picture, parent, attachToParent));
    }

    public static FragmentSlidePictureBinding bind(View root) {
        // Maps ids to parameters in order: btn_next_slide_chromecast fills nextButtonView and
        // btn_skip fills skipView. Because findViewById is generic, a view whose class does not
        // fit its parameter type throws ClassCastException here at the call.
        return new FragmentSlidePictureBinding((ConstraintLayout) root, root.findViewById(R.id.boarding_img1),
                root.findViewById(R.id.bottomGd), root.findViewById(R.id.btn_next_slide_chromecast),
                root.findViewById(R.id.btn_skip), root.findViewById(R.id.guidline), root.findViewById(R.id.guidline3),
                root.findViewById(R.id.guidline4), root.findViewById(R.id.slider1), root.findViewById(R.id.text_description),
                root.findViewById(R.id.text_header), root.findViewById(R.id.topGd));
    }
}
