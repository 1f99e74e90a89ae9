/*
 * Resets the DropDown's T0 field to false each time the popup window it is registered on is
 * dismissed.
 */
package app.listeners;

import carbon.widget.DropDown;

public final class DropDownDismissListener implements android.widget.PopupWindow.OnDismissListener {
    public final DropDown dropDown;

    public DropDownDismissListener(DropDown dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public final void onDismiss() {
        dropDown.T0 = false;
    }
}
