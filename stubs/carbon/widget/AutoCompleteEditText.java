package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import app.listeners.EditTextWatcher;
import app.listeners.EditorActionListener;

/**
 * Stand-in for Carbon's AutoCompleteEditText (com.github.ZieIony:Carbon, not served): a plain
 * Android AutoCompleteTextView with the members that Carbon's lambdas (app.listeners.EditTextWatcher,
 * app.listeners.EditorActionListener) call; it registers both.
 */
public class AutoCompleteEditText extends android.widget.AutoCompleteTextView {
    /** The text as last seen by the watcher. */
    public String Q0 = "";

    public AutoCompleteEditText(Context context) {
        this(context, null);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Q0 = getText().toString();
        addTextChangedListener(new EditTextWatcher(this));
        setOnEditorActionListener(new EditorActionListener(this));
    }

    /** The text changed: filters the suggestions again when there is an adapter and enough text. */
    public void r() {
        if (getAdapter() != null && enoughToFilter()) {
            performFiltering(getText(), 0);
        }
    }

    /** An editor action takes the suggestion list's choice, if the list is open. */
    public static void q(AutoCompleteEditText editText, TextView textView, int actionId, KeyEvent keyEvent) {
        if (editText.isPopupShowing()) {
            editText.performCompletion();
        }
    }
}
