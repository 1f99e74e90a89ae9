/*
 * Draws one star of a rating bar as a RelativeLayout with two centered, overlapping ImageViews.
 * Each view shows a ClipDrawable, and the image level sets how much of it is visible. setLeftFill
 * and setRightFill wrap a new copy of a drawable, clipped from the start and from the end.
 * setFillFraction splits 10000 levels between the two halves. resetLevels hides the left drawable
 * and shows the whole right one.
 */
package app.ui.ratingstars;

import android.view.ViewGroup;
import android.view.Gravity;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class StarFillView
extends RelativeLayout {
    public int height = 0;
    public ImageView leftHalf;
    public ImageView rightHalf;
    public int width = 0;

    public StarFillView(Context context, int tag, int width, int height, int padding) {
        super(context);
        this.width = width;
        this.height = height;
        this.setTag(Integer.valueOf(tag));
        this.setPadding(padding, padding, padding, padding);
        // A weight of 1 with WRAP_CONTENT spreads the stars evenly when the parent is a
        // LinearLayout.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        width = this.width;
        // A size of 0 falls back to WRAP_CONTENT.
        if (width == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if ((height = this.height) == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Both image views are added with this same params object.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Both halves share these params.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.leftHalf = new ImageView(this.getContext());
        this.leftHalf.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(this.leftHalf, layoutParams);
        this.rightHalf = new ImageView(this.getContext());
        this.rightHalf.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(this.rightHalf, layoutParams);
        this.resetLevels();
    }

    public void resetLevels() {
        this.leftHalf.setImageLevel(0);
        this.rightHalf.setImageLevel(10000);
    }

    public void setRightFill(Drawable drawable) {
        // A drawable without a constant state is ignored, and the current image stays. newDrawable
        // gives this star its own Drawable object to clip.
        if (drawable.getConstantState() == null) {
            return;
        }
        this.rightHalf.setImageDrawable(new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.END, ClipDrawable.HORIZONTAL));
    }

    public void setLeftFill(Drawable drawable) {
        if (drawable.getConstantState() == null) {
            return;
        }
        this.leftHalf.setImageDrawable(new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.START, ClipDrawable.HORIZONTAL));
    }

    public void setFillFraction(float fraction) {
        // The fraction is reduced modulo 1 and scaled to the 0..10000 level range. For 2.35 the
        // result is about 0.35, or level 3500, so the left half shows 35% and the right half the
        // remaining 6500. A whole number gives 0, which is drawn as a full star at level 10000.
        int level = (int)((fraction %= 1.0f) * 10000.0f);
        int shownLevel = level;
        if (level == 0) {
            shownLevel = 10000;
        }
        this.leftHalf.setImageLevel(shownLevel);
        this.rightHalf.setImageLevel(10000 - shownLevel);
    }
}
