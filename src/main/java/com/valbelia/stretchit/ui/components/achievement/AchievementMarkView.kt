/*
 * Draws one marker of a vertical timeline: a circle near the top of the view, with an optional
 * line running up to it and one running down to the bottom edge. Setting `mode` restyles the two
 * stroke paints and the fill, then `invalidate()` triggers `draw`, which picks the lines to paint
 * from the same mode. REPORT gives a gray dashed hollow circle with no line above. FIRST fills the
 * circle and puts a gray dashed line above it. NORMAL and LAST draw solid lines in the primary
 * color, and LAST leaves out the line below.
 */
package com.valbelia.stretchit.ui.components.achievement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valbelia.stretchit.R
import com.valbelia.stretchit.utils.convertDpToPixel

class AchievementMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Mode {
        REPORT, FIRST, NORMAL, LAST
    }

    /**
     * Stroke width in pixels, converted from 1.5dp; `padding` is half of it.
     */
    private val strokeWidth = convertDpToPixel(context, 1.5f)
    private val grayColor = ContextCompat.getColor(context, R.color.gray_9b)
    private val primaryColor = ContextCompat.getColor(context, R.color.main_text)
    private val dash = DashPathEffect(floatArrayOf(6.0f, 6.0f), 0f)
    private val dashOffset = DashPathEffect(floatArrayOf(6.0f, 6.0f), 0f)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private var strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = grayColor
        pathEffect = dash
        strokeWidth = this@AchievementMarkView.strokeWidth
    }
    /**
     * Paints only the segment above the circle, so it can be dashed while the segment below stays
     * solid.
     */
    private var extraStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = grayColor
        pathEffect = dash
        strokeWidth = this@AchievementMarkView.strokeWidth
    }

    private val padding get() = strokeWidth / 2

    /**
     * The default of REPORT matches the initial paint setup, so a fresh view looks right without
     * calling the setter.
     */
    var mode: Mode = Mode.REPORT
        set(value) {
            field = value
            when (value) {
                Mode.REPORT -> {
                    fillPaint.color = Color.WHITE
                    strokePaint.color = grayColor
                    strokePaint.pathEffect = dash
                }
                Mode.FIRST -> {
                    fillPaint.color = primaryColor
                    strokePaint.color = primaryColor
                    strokePaint.pathEffect = null
                    extraStrokePaint.pathEffect = dashOffset
                    extraStrokePaint.color = grayColor
                }
                Mode.NORMAL, Mode.LAST -> {
                    fillPaint.color = primaryColor
                    strokePaint.color = primaryColor
                    strokePaint.pathEffect = null
                    strokePaint.color = primaryColor
                    extraStrokePaint.pathEffect = null
                    extraStrokePaint.color = primaryColor
                }
            }
            invalidate()
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The circle's diameter is the view width, and its center sits 8dp below the radius mark.
        val centerX = width.toFloat() / 2
        val centerY = centerX + convertDpToPixel(context, 8f)
        if (canvas == null) return
        // Lines are drawn before the circles, so the fill covers the line ends at the center.
        if (mode != Mode.REPORT)
            canvas.drawLine(centerX, 0f, centerX, centerY, extraStrokePaint)
        if (mode != Mode.LAST)
            canvas.drawLine(centerX, centerY, centerX, canvas.height.toFloat(), strokePaint)
        // The radius is shrunk by half the stroke so the stroke stays inside the width; for a 40px
        // width and a 3px stroke the radius is 18.5px.
        canvas.drawCircle(centerX, centerY, centerX - padding, fillPaint)
        canvas.drawCircle(centerX, centerY, centerX - padding, strokePaint)
    }
}
