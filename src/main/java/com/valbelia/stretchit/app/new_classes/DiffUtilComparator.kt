package com.valbelia.stretchit.app.new_classes

import androidx.recyclerview.widget.DiffUtil
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData

object DiffUtilComparator : DiffUtil.ItemCallback<LessonCellData>() {
    override fun areItemsTheSame(oldItem: LessonCellData, newItem: LessonCellData): Boolean {
        // Rows are matched by lesson id, so a lesson whose fields change is updated in place
        // rather than removed and re-added.
        return oldItem.lesson.id == newItem.lesson.id
    }

    override fun areContentsTheSame(
        oldItem: LessonCellData,
        newItem: LessonCellData
    ): Boolean {
        // Only these fields decide whether a row is rebound. A change to any other Lesson field
        // will not refresh a visible row. Null image on both sides counts as equal.
        return oldItem.lesson.complexity == newItem.lesson.complexity &&
                oldItem.lesson.isFree() == newItem.lesson.isFree() &&
                oldItem.lesson.name == newItem.lesson.name &&
                oldItem.lesson.isHaveAccess == newItem.lesson.isHaveAccess &&
                oldItem.lesson.fullDurationMinutes == newItem.lesson.fullDurationMinutes &&
                oldItem.lesson.is_all_levels == newItem.lesson.is_all_levels &&
                oldItem.lesson.image16x11?.original == newItem.lesson.image16x11?.original &&
                oldItem.lesson.isAvailable == newItem.lesson.isAvailable &&
                oldItem.isBought == newItem.isBought &&
                oldItem.downloaded == newItem.downloaded
    }
}
