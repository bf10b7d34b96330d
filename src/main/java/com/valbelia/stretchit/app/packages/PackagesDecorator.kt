/*
 * Sets item spacing: 24 on both sides through toPx, 6 between cells, no top gap on the first cell
 * and an extra bottom gap on the last. That gap is 90 instead of 24 while isWaitButtonSpace
 * returns true. A single-item list matches the first branch, so its bottom gets 6.
 */
package com.valbelia.stretchit.app.packages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.core_lib.extensions.toPx

class PackagesDecorator(
    val isWaitButtonSpace: () -> Boolean
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (position) {
            0 -> outRect.set(24.toPx, 0.toPx, 24.toPx, 6.toPx)
            (parent.adapter?.itemCount ?: 0) - 1 -> {
                val margin = if (isWaitButtonSpace()) 90.toPx else 24.toPx
                outRect.set(24.toPx, 6.toPx, 24.toPx, margin)
            }
            else -> outRect.set(24.toPx, 6.toPx, 24.toPx, 6.toPx)
        }
    }

}
