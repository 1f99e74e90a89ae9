package com.github.appintro.indicator;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AppIntro's indicator controller (AppIntro is not served): the view that shows
 * which slide is current.
 */
public interface IndicatorController {
    View newInstance(Context context);

    void initialize(int slidesNumber);

    void selectPosition(int index);

    int getSelectedIndicatorColor();

    void setSelectedIndicatorColor(int color);

    int getUnselectedIndicatorColor();

    void setUnselectedIndicatorColor(int color);
}
