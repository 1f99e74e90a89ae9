package app.core

import android.content.res.Resources

/** Converts dp to pixels at the screen's density. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
