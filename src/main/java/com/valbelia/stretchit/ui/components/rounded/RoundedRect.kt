/*
 * Paints its own background as two rounded rectangles: a full-size one in the settable color, then
 * a white one ending padding pixels short of the right edge. The result is a colored strip on the
 * right. onSizeChanged sizes the rectangles, and onDraw paints them in that order.
 */
package com.valbelia.stretchit.ui.components.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.valbelia.stretchit.utils.convertDpToPixel

class RoundedRect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @ColorInt var color: Int = Color.WHITE
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }
    var padding = convertDpToPixel(context, 6f)
    private var cornerRadius = convertDpToPixel(context, 4f)

    init {
        // FrameLayout skips onDraw by default, so without this neither rectangle would be painted.
        setWillNotDraw(false)
    }

    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private var rect = RectF(0f, 0f, 0f, 0f)
    private var whiteRect = RectF(0f, 0f, 0f, 0f)

    override fun onDraw(canvas: Canvas) {
        // The outer rectangle is filled with paint, which follows the color property; the inset
        // one is filled with whitePaint.
        canvas?.apply {
            drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            drawRoundRect(whiteRect, cornerRadius, cornerRadius, whitePaint)
        }
    }

    /**
     * Top and left stay 0, so both rectangles start at the corner. Example: w = 100 and padding =
     * 12 give rect 0..100 and whiteRect 0..88, which leaves a 12-pixel colored strip. Padding is
     * read only here, so a new value shows only after the next size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        rect.bottom = h.toFloat()
        rect.right = w.toFloat()
        whiteRect.bottom = h.toFloat()
        whiteRect.right = w.toFloat() - padding
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
