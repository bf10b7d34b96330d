/*
 * Tells ListAdapter how to diff LessonCellData lists: rows are matched by lesson id, and a matched
 * row is rebound only when one of the compared display fields differs.
 */
package com.valbelia.stretchit.app.lessons.views

import androidx.recyclerview.widget.DiffUtil

import com.valbelia.stretchit.app.lessons.dataset.LessonCellData

object LessonsDiffUtil : DiffUtil.ItemCallback<LessonCellData>() {
    override fun areItemsTheSame(oldItem: LessonCellData, newItem: LessonCellData): Boolean {
        // A lesson with the same id is treated as the same row even when other fields change, so
        // it is updated in place instead of being removed and inserted.
        return oldItem.lesson.id == newItem.lesson.id
    }

    override fun areContentsTheSame(oldItem: LessonCellData, newItem: LessonCellData): Boolean {
        // Only these fields plus isBought and downloaded are compared, so a change confined to any
        // other Lesson field keeps the old binding on screen.
        return (oldItem.lesson.isFree() == newItem.lesson.isFree()
                && oldItem.lesson.name == newItem.lesson.name
                && oldItem.lesson.is_all_levels == newItem.lesson.is_all_levels
                && oldItem.lesson.complexity == newItem.lesson.complexity
                && oldItem.lesson.slogan == newItem.lesson.slogan
                && (oldItem.lesson.image16x11?.original == newItem.lesson.image16x11?.original)
                && (oldItem.lesson.fullDurationMinutes == newItem.lesson.fullDurationMinutes)
                && (oldItem.isBought == newItem.isBought)
                && (oldItem.downloaded == newItem.downloaded)
                && (oldItem.lesson.isFavorite == newItem.lesson.isFavorite))
    }
}
