/*
 * Adds a bottom offset to the view at the adapter's last position only and leaves every other row
 * untouched.
 */
package com.valbelia.stretchit.app.activities.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Adds [padding] px below the last row of a list. */
class LastItemPaddingDecorator(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Uses the adapter's count; with no adapter the target is -1, which no attached view has.
        if (position != RecyclerView.NO_POSITION && position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = padding
        }
    }
}
