/*
 * On any touch it closes the popup and moves focus from the text field to the root view, then
 * replays the same touch on the root and consumes the original event.
 */
package app.listeners;

import android.widget.PopupWindow;

import carbon.widget.EditText;

public final class OutsideTouchListener implements android.view.View.OnTouchListener {
    public final EditText editText;
    public final android.widget.PopupWindow popup;

    public OutsideTouchListener(EditText editText, android.widget.PopupWindow popupWindow) {
        this.editText = editText;
        this.popup = popupWindow;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        android.widget.EditText editText = this.editText;
        PopupWindow popup = this.popup;
        popup.dismiss();
        android.view.ViewGroup viewGroup = (android.view.ViewGroup) editText.getRootView();
        viewGroup.isFocusable();
        viewGroup.isFocusableInTouchMode();
        // Saved so that descendant focusability can be restored right after requestFocus; the
        // focusable flags set below are not restored.
        int descendantFocusability = viewGroup.getDescendantFocusability();
        // Let the root view take focus away from the text field, then pass the touch on
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        viewGroup.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        viewGroup.requestFocus();
        viewGroup.setDescendantFocusability(descendantFocusability);
        // Dispatching again through the root lets the views under the touch still receive it after
        // focus has moved.
        viewGroup.dispatchTouchEvent(motionEvent);
        return true;
    }
}
