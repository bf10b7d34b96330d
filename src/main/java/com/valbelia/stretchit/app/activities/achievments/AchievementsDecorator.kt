/*
 * Puts a divider under every achievement row except the last. getItemOffsets reserves a gap of
 * height pixels below each such row, and onDraw paints the drawable into that gap; both use the
 * same position test against state.itemCount, so every painted line falls in a reserved gap.
 */
package com.valbelia.stretchit.app.activities.achievments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.core_lib.extensions.toPx

/** Draws the [drawableRes] as a thin divider between achievement rows (none after the last). */
class AchievementsDecorator(context: Context, @DrawableRes drawableRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null if the resource can't be loaded; onDraw then paints nothing, while getItemOffsets still
     * leaves the gaps.
     */
    private val divider = ContextCompat.getDrawable(context, drawableRes)
    private val height = 1.toPx

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With itemCount 5, positions 0 to 3 get the gap and 4 does not; a view with NO_POSITION,
        // such as one being removed, gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The line starts below the child's bottom margin, which is where the reserved gap
            // begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(child.left, top, child.right, top + height)
            drawable.draw(c)
        }
    }
}
