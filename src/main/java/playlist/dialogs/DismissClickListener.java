package playlist.dialogs;

/**
 * Closes the given dialog on any click, whatever the stored action value.
 */
public final class DismissClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final android.app.Dialog dialog;

    public DismissClickListener(android.app.Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        this.dialog.dismiss();
    }
}
