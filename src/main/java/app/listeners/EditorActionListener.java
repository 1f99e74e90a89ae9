/*
 * Forwards every editor action to the static AutoCompleteEditText.q with the stored field and the
 * callback's arguments, then returns false, so the action is never reported as consumed.
 */
package app.listeners;

import carbon.widget.AutoCompleteEditText;

public final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final AutoCompleteEditText editText;

    public EditorActionListener(AutoCompleteEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView textView, int actionId, android.view.KeyEvent keyEvent) {
        AutoCompleteEditText.q(editText, textView, actionId, keyEvent);
        return false;
    }
}
