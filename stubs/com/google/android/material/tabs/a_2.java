package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for Material's package-private TabIndicatorInterpolator under its R8 name (a_2), the base
 * of app.tabs.transition.SineTabIndicatorInterpolator: a public class in Material's package that
 * extends the real one and hands on to it (a = calculateIndicatorWidthForTab,
 * b = setIndicatorBoundsForOffset).
 */
public class a_2 extends TabIndicatorInterpolator {

    /** The indicator's bounds under the given tab. */
    public static RectF a(TabLayout tabLayout, View tab) {
        return calculateIndicatorWidthForTab(tabLayout, tab);
    }

    /** Sets the indicator's bounds part way (fraction) from the start tab to the end tab. */
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        super.setIndicatorBoundsForOffset(tabLayout, startTitle, endTitle, fraction, indicator);
    }

    @Override
    void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        b(tabLayout, startTitle, endTitle, fraction, indicator);
    }
}
