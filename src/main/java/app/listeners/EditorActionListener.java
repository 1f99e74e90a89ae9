package app.listeners;

import carbon.widget.AutoCompleteEditText;

public final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final AutoCompleteEditText editText;

    public EditorActionListener(AutoCompleteEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView textView, int i, android.view.KeyEvent keyEvent) {
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        AutoCompleteEditText.q(editText, textView, i, keyEvent);
        return false;
    }
}
