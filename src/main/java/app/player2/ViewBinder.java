/*
 * Binds a value to a View; bind does nothing by default.
 */
package app.player2;

import android.annotation.SuppressLint;
import android.view.View;

public interface ViewBinder<Type> {
    @SuppressLint("NewApi")
    default void bind(Type value) {
    }
    View getView();
}
