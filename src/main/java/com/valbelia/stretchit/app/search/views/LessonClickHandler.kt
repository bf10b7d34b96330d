/*
 * Wraps a search event callback as a lesson click listener that emits an open-by-id event carrying
 * the clicked lesson's id.
 */
package com.valbelia.stretchit.app.search.views

import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.core_lib.dataset.Lesson

internal class LessonClickHandler(
    private val event: (SearchEvent) -> Unit,
) : (Lesson) -> Unit {
    override fun invoke(lesson: Lesson) {
        event(SearchEvent.OpenClassById(lesson.id))
    }
}
