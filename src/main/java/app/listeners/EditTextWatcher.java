/*
 * After each edit, calls the field's r() only when the new text differs from the copy cached in
 * Q0, then stores the new text in Q0.
 */
package app.listeners;

import android.text.Editable;

import carbon.widget.AutoCompleteEditText;

public class EditTextWatcher extends y2.j_2 {
    public final AutoCompleteEditText editText;

    public EditTextWatcher(AutoCompleteEditText autoCompleteEditText) {
        this.editText = autoCompleteEditText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Q0 must be non-null here, since equals is called on it.
        if (!editText.Q0.equals(editable.toString())) {
            editText.r();
        }
        editText.Q0 = editable.toString();
    }
}
