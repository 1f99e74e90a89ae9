/*
 * Plain View subclass adding no behavior; its three constructors let it be created in code or
 * inflated from XML, with or without a default style attribute.
 */
package app.tabs.transition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabIndicatorView extends View {
  public TabIndicatorView(@NonNull Context context) {
    super(context);
  }

  public TabIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public TabIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
