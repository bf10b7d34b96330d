package com.valbelia.stretchit.app.new_classes

import com.valbelia.stretchit.core_lib.dataset.Lesson

/**
 * Returns a new list where the element with lesson's id becomes lesson; every element is a copy.
 */
internal fun List<Lesson>.changedLesson(lesson: Lesson): List<Lesson> {
    return map {
        if (it.id == lesson.id) lesson.copy() else it.copy()
    }
}
