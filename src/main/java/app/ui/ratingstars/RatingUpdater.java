/*
 * Runnable that sets the fill of one star. The star whose index equals target gets the fractional
 * fill; any other star is shown full, with the left half at level 10000 and the right half at 0.
 * The star whose index equals fill is also given a scale-up and then a scale-down animation.
 */
package app.ui.ratingstars;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import iptv.live.m3u8.player.tvonline.R;

public class RatingUpdater
implements Runnable {
    public final ScaleRatingBar bar;
    public final int index;
    public final double target;
    public final StarFillView view;
    public final float fill;

    public RatingUpdater(ScaleRatingBar scaleRatingBar, int index, double target, StarFillView starFillView, float fill) {
        this.bar = scaleRatingBar;
        this.index = index;
        this.target = target;
        this.view = starFillView;
        this.fill = fill;
    }

    @Override
    public void run() {
        // The int index is widened to double here and to float below, so each test matches only
        // when the other value is a whole number.
        if (this.index == this.target) {
            this.view.setFillFraction(this.fill);
        } else {
            this.view.leftHalf.setImageLevel(10000);
            this.view.rightHalf.setImageLevel(0);
        }
        if (this.index == this.fill) {
            Animation animation = AnimationUtils.loadAnimation(this.bar.getContext(), R.anim.scale_up);
            Animation animation2 = AnimationUtils.loadAnimation(this.bar.getContext(), R.anim.scale_down);
            this.view.startAnimation(animation);
            this.view.startAnimation(animation2);
        }
    }
}
