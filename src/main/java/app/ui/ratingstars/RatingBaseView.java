package app.ui.ratingstars;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the rating bar copy (SimpleRatingBar's BaseRatingBar): a row of numStars StarFillViews.
 * A tap on a star sets the rating to that star's number. The old build's attribute ids
 * (RatingAttrs) name no attributes in this build, so the bar takes the defaults below.
 */
public class RatingBaseView extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBaseView ratingBar, float rating, boolean fromUser);
    }

    public int numStars = 5;
    public float minimumStars = 0f;
    public float rating = 0f;
    public Drawable emptyDrawable;
    public Drawable filledDrawable;
    public final List<StarFillView> stars = new ArrayList<>();
    public OnRatingChangeListener onRatingChangeListener;

    public RatingBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        emptyDrawable = ContextCompat.getDrawable(context, R.drawable.ratingstars_empty);
        filledDrawable = ContextCompat.getDrawable(context, R.drawable.ratingstars_filled);
        for (int i = 1; i <= numStars; i++) {
            StarFillView star = new StarFillView(context, i, 0, 0, 0);
            star.setLeftFill(filledDrawable);
            star.setRightFill(emptyDrawable);
            stars.add(star);
            addView(star);
        }
        fillRatingBar(rating);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    /** Keeps the rating between minimumStars and numStars, tells the listener, then shows it. */
    public void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(minimumStars, Math.min(rating, numStars));
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, this.rating, fromUser);
        }
        fillRatingBar(this.rating);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Stars below the rating full, the star it falls in filled by its fraction, the rest empty. */
    protected void fillRatingBar(float rating) {
        double target = Math.ceil(rating);
        for (StarFillView star : stars) {
            int index = (Integer) star.getTag();
            if (index > target) {
                star.resetLevels();
            } else {
                star.setFillFraction(index == target ? rating : index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            for (StarFillView star : stars) {
                if (x >= star.getLeft() && x < star.getRight()) {
                    setRating((Integer) star.getTag(), true);
                    break;
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        RatingSavedState state = new RatingSavedState(super.onSaveInstanceState());
        state.rating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof RatingSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((RatingSavedState) state).getSuperState());
        setRating(((RatingSavedState) state).rating);
    }
}
