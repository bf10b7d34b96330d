/*
 * Two items count as the same only when they are equal. Content is then always reported unchanged,
 * so matched items are never rebound for content changes.
 */
package com.valbelia.stretchit.app.point_status

import androidx.recyclerview.widget.DiffUtil

internal object PointStatusDiffUtil : DiffUtil.ItemCallback<StatusShowItem>() {
    override fun areItemsTheSame(
        oldItem: StatusShowItem,
        newItem: StatusShowItem
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: StatusShowItem,
        newItem: StatusShowItem
    ) = true
}
