/*
 * Per-frame animator callback for a carbon EditText, with the action fixed by the mode given at
 * construction. Modes 0 and 3 call o(), and modes 1 and 4 call m(). Mode 2 and every other value
 * reapply the hint colors. The calls to o() and m() are followed by a redraw request for the next
 * animation frame.
 */
package app.listeners;

import carbon.widget.EditText;

public final class EditTextAnimListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final EditText editText;

    public EditTextAnimListener(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                EditText editText = this.editText;
                editText.o();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(editText);
                break;
            }
            case 1: {
                EditText editText = this.editText;
                editText.m();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(editText);
                break;
            }
            case 2: {
                // Setting the widget's own hint ColorStateList again makes the TextView work out
                // the shown hint color for its current state; the view is used through the
                // platform EditText type for this call.
                android.widget.EditText editText = this.editText;
                editText.setHintTextColor(editText.getHintTextColors());
                break;
            }
            case 3: {
                EditText editText = this.editText;
                editText.o();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(editText);
                break;
            }
            case 4: {
                EditText editText = this.editText;
                editText.m();
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(editText);
                break;
            }
            default: {
                android.widget.EditText editText = this.editText;
                editText.setHintTextColor(editText.getHintTextColors());
                break;
            }
        }
    }
}
