package y2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for Carbon's TextWatcher base (R8 name y2.j_2; com.github.ZieIony:Carbon, not served):
 * a TextWatcher that ignores every callback, so a subclass overrides only the one it needs.
 */
public abstract class j_2 implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
