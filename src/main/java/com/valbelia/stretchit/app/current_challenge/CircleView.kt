/*
 * Draws one challenge class as a circle: a filled oval with a stroked border, under a centered
 * number label and a centered icon. onSizeChanged sizes the two ovals, and onDraw paints them
 * before the FrameLayout draws its children on top. initialize resets every paint and child to
 * defaults, applies rules chosen by class type and then time status, and invalidates. The reset
 * matters because a recycled view still holds the previous item's colors and visibility. onMeasure
 * forces a square by measuring with the width spec twice.
 */
package com.valbelia.stretchit.app.current_challenge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.challenges.ChallengeClassAvatar
import com.valbelia.stretchit.app.challenges.ChallengeClassTimeStatus
import com.valbelia.stretchit.app.challenges.ChallengeClassType
import com.valbelia.stretchit.utils.convertDpToPixel
import com.valbelia.stretchit.utils.toColor

class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val grayColor = ContextCompat.getColor(context, R.color.gray_d4)
    /**
     * SRC_IN keeps only the icon's alpha shape and paints it solid gray.
     */
    private val grayFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(grayColor, BlendModeCompat.SRC_IN)
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    /**
     * Its color changes per item, and its 2dp width in pixels also sets the inset of borderRect.
     */
    private var stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = grayColor
        strokeWidth = convertDpToPixel(context, 2F)
    }
    private val label = TextView(context)
    private val imageView = ImageView(context)
    private var rect = RectF(0F, 0F, 0F, 0F)
    /**
     * Left and top are inset by the stroke width, and onSizeChanged insets right and bottom the
     * same way. At 4px width on a 100px view, the border oval runs from 4 to 96. The stroke is
     * centered on that path, so its outer edge sits 2px inside the view.
     */
    private var borderRect = RectF(stroke.strokeWidth, stroke.strokeWidth, 0F, 0F)

    init {
        addView(imageView)
        imageView.scaleType = ImageView.ScaleType.CENTER
        addView(label)
        label.gravity = Gravity.CENTER
        // A ViewGroup skips onDraw by default, so without this the circle would never paint.
        setWillNotDraw(false)
    }

    /**
     * Fill comes first so the border is drawn over its edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawOval(rect, fill)
        canvas?.drawOval(borderRect, stroke)
    }

    /**
     * Recomputes both ovals from the new size, so they always match the current bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        rect.bottom = h.toFloat()
        rect.right = w.toFloat()
        borderRect.bottom = h.toFloat() - stroke.strokeWidth
        borderRect.right = w.toFloat() - stroke.strokeWidth
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * c is converted with toColor into the highlight color for today's border and colored icons.
     */
    fun initialize(classAvatar: ChallengeClassAvatar, c: String) {
        label.text = (classAvatar.index + 1).toString()
        val color = c.toColor()
        val completed = classAvatar.completed
        // Defaults are a white fill, a gray border, the number visible and a gray tick. A branch
        // that leaves a property alone keeps these values rather than a previous item's.
        fill.color = Color.WHITE
        stroke.color = grayColor
        label.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.ic_cc_tik)
        imageView.setColorFilter(grayFilter)
        // This filter tints the icon in the challenge color, unlike the gray default.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
        Log.i("CIRCLE", "${classAvatar.type} | ${classAvatar.time} | ${classAvatar.index + 1}")

        when (classAvatar.type) {
            ChallengeClassType.Regular -> {
                when (classAvatar.time) {
                    // A completed past class shows a white circle with a colored tick and no
                    // number. A missed one shows a gray fill with its number and no icon.
                    ChallengeClassTimeStatus.Past -> {
                        fill.color = if (completed) Color.WHITE else grayColor
                        label.visibility = if (completed) View.GONE else View.VISIBLE
                        imageView.visibility = if (completed) View.VISIBLE else View.GONE
                        imageView.setColorFilter(colorFilter)
                    }
                    // Today gets a colored border, and the tick replaces the number once the class
                    // is completed.
                    ChallengeClassTimeStatus.Today -> {
                        stroke.color = color
                        label.visibility = if (completed) View.GONE else View.VISIBLE
                        imageView.visibility = if (completed) View.VISIBLE else View.GONE
                        imageView.setColorFilter(colorFilter)
                    }
                    // A future class shows only its number on white inside a gray border.
                    ChallengeClassTimeStatus.Future -> {
                        imageView.visibility = View.GONE
                    }
                }
            }
            // Rest circles never show a number. Their tick is colored only in the past, whether or
            // not the class was completed.
            ChallengeClassType.Rest -> {
                label.visibility = View.GONE
                imageView.setImageResource(R.drawable.ic_cc_tik)
                when (classAvatar.time) {
                    ChallengeClassTimeStatus.Today -> {
                        stroke.color = color
                        imageView.setColorFilter(grayFilter)
                    }
                    ChallengeClassTimeStatus.Past -> {
                        imageView.setColorFilter(colorFilter)
                    }
                    ChallengeClassTimeStatus.Future -> {
                        imageView.setColorFilter(grayFilter)
                    }
                }
            }
            // A photo circle shows the photo icon, still gray from the reset. A completed past
            // photo class swaps it for a colored tick, and a future one keeps every default.
            ChallengeClassType.Photo -> {
                label.visibility = View.GONE
                imageView.setImageResource(R.drawable.ic_cc_photo)
                when (classAvatar.time) {
                    ChallengeClassTimeStatus.Today -> {
                        stroke.color = color
                    }
                    ChallengeClassTimeStatus.Past -> {
                        if (completed) {
                            imageView.setImageResource(R.drawable.ic_cc_tik)
                            imageView.setColorFilter(colorFilter)
                        }
                    }
                    else -> {}
                }
            }
        }

        // The paints are fields that children do not watch, so a redraw must be requested for new
        // fill and border colors to appear.
        invalidate()
    }

    // Uses the width spec for both dimensions so the circle stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored, so a parent's height constraint has no effect here.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
