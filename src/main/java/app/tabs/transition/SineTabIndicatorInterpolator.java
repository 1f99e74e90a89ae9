package app.tabs.transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import com.google.android.material.animation.AnimationUtils;

/**
 * Tab indicator interpolator that eases the left and right edges of the indicator with sine
 * curves, so the indicator stretches while it moves between tabs.
 */
public class SineTabIndicatorInterpolator extends a_2 {

  @Override
  public void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
    RectF startIndicator = a_2.a(tabLayout, startTitle);
    RectF targetIndicator = a_2.a(tabLayout, endTitle);

    // When both left edges are equal, the else branch runs.
    boolean isMovingRight = startIndicator.left < targetIndicator.left;
    float leftFraction;
    float rightFraction;

    // The leading edge uses sine-out and the trailing edge uses ease-in. At fraction 0.5, sine-out
    // is about 0.707 and ease-in is about 0.293. So a left edge going from 0 to 100 sits near 29
    // while the right edge is already about 71% of its way.
    if (isMovingRight) {
      leftFraction = easeInSine(fraction);
      rightFraction = (float) Math.sin((fraction * Math.PI) / 2);
    } else {
      leftFraction = (float) Math.sin((fraction * Math.PI) / 2);
      rightFraction = easeInSine(fraction);
    }

    // Only left and right change; top and bottom are kept from the current bounds. Edge positions
    // are truncated to int before interpolating.
    indicator.setBounds(
      // The left edge moves from the start tab's left edge to the end tab's left edge.
      AnimationUtils.lerp((int) startIndicator.left, (int) targetIndicator.left, leftFraction),
      indicator.getBounds().top,
      // The right edge moves from the start tab's right edge to the end tab's right edge.
      AnimationUtils.lerp((int) startIndicator.right, (int) targetIndicator.right, rightFraction),
      indicator.getBounds().bottom);
  }

  /**
   * easeInSine easing function.
   */
  public static float easeInSine(float fraction) {
    // Gives 0 at 0, about 0.293 at 0.5, and 1 at 1: slow at the start, fast at the end.
    return (float) (1 - Math.cos((fraction * Math.PI) / 2));
  }
}
