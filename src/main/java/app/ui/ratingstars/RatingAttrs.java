/*
 * Holds thirteen resource ids for the rating view's attributes, filled once in the static
 * initializer.
 */
package app.ui.ratingstars;

public final class RatingAttrs {
    // Resource ids of the view's attributes.
    public static final int[] attrIds;

    static {
        attrIds = new int[]{2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900};
    }
}
