/*
 * Per-frame animator callback for a carbon ImageView that holds only the view and a mode fixed at
 * construction. On every update it calls one of the view's two methods, j() or h(), chosen by
 * mode, and then schedules a redraw.
 */
package app.listeners;

import carbon.widget.ImageView;

public final class ImageAnimListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final ImageView imageView;

    public ImageAnimListener(ImageView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
        // Modes 0 and 2 call j(), while mode 1 and every other mode call h(). Each is followed by
        // the same ViewCompat.postInvalidateOnAnimation call on the view.
        switch (mode) {
            case 0: {
                ImageView imageView = this.imageView;
                imageView.j();
                // postInvalidateOnAnimation defers the invalidate to the next display frame
                // instead of redrawing at once, so the view draws after the call above has run.
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(imageView);
                break;
            }
            case 1: {
                ImageView imageView = this.imageView;
                imageView.h();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(imageView);
                break;
            }
            case 2: {
                ImageView imageView = this.imageView;
                imageView.j();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(imageView);
                break;
            }
            default: {
                ImageView imageView = this.imageView;
                imageView.h();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(imageView);
                break;
            }
        }
    }
}
