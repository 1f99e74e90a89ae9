/*
 * Builder gathers size, shape, fill colour and text, and build() passes itself to the private
 * constructor. The constructor gives the fill colour to the shape's paint, and makes width and
 * height the intrinsic size; the default -1 means there is none. Each draw paints the shape first,
 * then the white text centred in the current bounds.
 */
package app.icons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/** A coloured shape with a letter in its middle (a channel without a logo). */
class LetterDrawable private constructor(builder: Builder) : ShapeDrawable(builder.shape) {
    private val text = builder.text
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    init {
        paint.color = builder.color
        intrinsicWidth = builder.width
        intrinsicHeight = builder.height
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        // The text size is half the shorter side, so bounds of 96 by 64 give 32 px.
        textPaint.textSize = Math.min(r.width(), r.height()) / 2f
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the glyphs sit centred: ascent -30 and descent 8 put it 11 px below the centre.
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    interface ShapeBuilder

    class Builder : ShapeBuilder {
        var width = -1
        var height = -1
        var shape: Shape = RectShape()
        var color = Color.GRAY
        var text = ""

        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun shape(shape: Shape) = apply { this.shape = shape }
        fun color(color: Int) = apply { this.color = color }
        fun text(text: String) = apply { this.text = text }
        fun build() = LetterDrawable(this)
    }

    companion object {
        @JvmStatic
        fun builder(): ShapeBuilder = Builder()
    }
}
