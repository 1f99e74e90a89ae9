/*
 * Dismisses the DialogFragment given at construction when the attached view is clicked.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** A dialog's close button: dismisses the dialog. */
public final class CloseClickListener implements View.OnClickListener {
    public final DialogFragment fragment;

    public CloseClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Calling dismiss on a fragment that is not shown is handled by DialogFragment itself.
        fragment.dismiss();
    }
}
