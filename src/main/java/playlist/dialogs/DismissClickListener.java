package playlist.dialogs;

/**
 * Every action closes the same dialog. The action value only tells the buttons apart.
 */
public final class DismissClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final android.app.Dialog dialog;

    public DismissClickListener(android.app.Dialog dialog, int action) {
        this.action = action;
        // The switch has only a default branch, so the dialog is stored for any action.
        switch (action) {
            default:
                this.dialog = dialog;
                break;
        }
    }

    @Override
    public final void onClick(android.view.View v) {
        android.app.Dialog dialog;
        // Every action only dismisses its dialog.
        switch (this.action) {
            case 0:
                dialog = this.dialog;
                break;
            case 1:
                dialog = this.dialog;
                break;
            case 2:
                dialog = this.dialog;
                break;
            case 3:
                dialog = this.dialog;
                break;
            case 4:
                dialog = this.dialog;
                break;
            case 5:
                dialog = this.dialog;
                break;
            case 6:
                dialog = this.dialog;
                break;
            case 7:
                dialog = this.dialog;
                break;
            case 8:
                dialog = this.dialog;
                break;
            default:
                dialog = this.dialog;
                break;
        }
        // The dialog is set once in the constructor, and a null one would throw here.
        dialog.dismiss();
    }
}
