package app.colors

import android.graphics.Color
import java.util.Random

/** A fixed set of colours for the channels' letter icons, picked at random. */
class ColorPicker(val colors: List<Int>) {
    val random = Random()

    companion object {
        @JvmField
        val DEFAULT = ColorPicker(listOf(
            Color.parseColor("#E57373"), Color.parseColor("#64B5F6"), Color.parseColor("#81C784"),
            Color.parseColor("#FFB74D"), Color.parseColor("#BA68C8")))
    }
}
