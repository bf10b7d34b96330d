/*
 * Narrows a lesson list by a duration bucket and a complexity level; a field set to all skips its
 * check, and when both are all the same list comes back unfiltered.
 */
package com.valbelia.stretchit.app.lessons.dataset

import com.valbelia.stretchit.core_lib.dataset.Lesson

data class LessonsFilter(val duration: Duration, val complexity: Complexity) {

    fun isAll(): Boolean {
        return duration == Duration.all && complexity == Complexity.all
    }

    fun apply(lessons: List<Lesson>): List<Lesson> {
        val durationRange = duration.range()
        if (!isAll()) {
            return lessons.filter {
                // A lesson passes when its complexity string equals the enum name or it is flagged
                // all-levels, so filtering by intermediate still keeps an all-levels lesson.
                val andFilter_1 = complexity == Complexity.all || if (complexity == Complexity.beginner) it.is_all_levels || it.complexity == complexity.name else (it.complexity == complexity.name || it.is_all_levels)
                val andFilter_2 = duration == Duration.all || durationRange.contains(it.duration)
                andFilter_1 && andFilter_2
            }
        } else {
            return lessons
        }
    }

}
