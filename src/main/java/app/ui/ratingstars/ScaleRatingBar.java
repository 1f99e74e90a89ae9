package app.ui.ratingstars;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * The rating bar that the rate-us dialog shows (SimpleRatingBar's ScaleRatingBar): fills its stars one
 * after another through RatingUpdater, posted on the view's handler; the star of a whole rating
 * scales up and down.
 */
public class ScaleRatingBar extends HandlerRatingView {

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void fillRatingBar(float rating) {
        // The base constructor fills the bar before this view's handler exists.
        if (handler == null) {
            super.fillRatingBar(rating);
            return;
        }
        handler.removeCallbacksAndMessages(uuid);
        double target = Math.ceil(rating);
        long delay = 0;
        for (StarFillView star : stars) {
            int index = (Integer) star.getTag();
            if (index > target) {
                star.resetLevels();
            } else {
                pendingTask = new RatingUpdater(this, index, target, star, rating);
                delay += 15;
                handler.postAtTime(pendingTask, uuid, SystemClock.uptimeMillis() + delay);
            }
        }
    }
}
