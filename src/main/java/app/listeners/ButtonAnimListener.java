/*
 * Per-frame animator callback for a carbon Button; the mode passed at construction fixes which
 * action runs on every animation update, and the listener holds no other state.
 */
package app.listeners;

import carbon.widget.Button;

public final class ButtonAnimListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final Button button;

    public ButtonAnimListener(Button button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
        // Modes 0 and 1 call different methods, each followed by the same
        // ViewCompat.postInvalidateOnAnimation call. Every other mode just reapplies the hint
        // colors.
        switch (mode) {
            case 0: {
                Button button = this.button;
                button.l();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(button);
                break;
            }
            case 1: {
                Button button = this.button;
                button.j();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(button);
                break;
            }
            default: {
                // Setting the hint colors back to the widget's own ColorStateList makes the
                // TextView work out the shown hint color again for its current drawable state.
                android.widget.Button button = this.button;
                button.setHintTextColor(button.getHintTextColors());
                break;
            }
        }
    }
}
