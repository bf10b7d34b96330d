/*
 * Lets ListAdapter match packages by id and skip rebinding when the shown fields are equal.
 */
package com.valbelia.stretchit.app.packages

import androidx.recyclerview.widget.DiffUtil
import com.valbelia.stretchit.core_lib.dataset.Package

object PackagesDiffUtil: DiffUtil.ItemCallback<Package>() {

    override fun areItemsTheSame(oldItem: Package, newItem: Package): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only these four fields are compared, so a change in any other field, such as video_preview,
     * does not rebind the cell.
     */
    override fun areContentsTheSame(oldItem: Package, newItem: Package): Boolean {
        return (oldItem.name == newItem.name &&
                oldItem.count_lessons == newItem.count_lessons &&
                oldItem.duration == newItem.duration &&
                oldItem.image_preview.original == newItem.image_preview.original)
    }

}
