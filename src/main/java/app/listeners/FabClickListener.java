/*
 * Click listener for a carbon FloatingActionButton; whatever mode it was built with, each click
 * calls b() on the button's h0 field.
 */
package app.listeners;

import android.view.View;

import carbon.widget.FloatingActionButton;

public final class FabClickListener implements android.view.View.OnClickListener {

    public final int mode;

    public final FloatingActionButton button;

    public FabClickListener(FloatingActionButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            default:
                button.h0.b();
                break;
        }
    }
}
