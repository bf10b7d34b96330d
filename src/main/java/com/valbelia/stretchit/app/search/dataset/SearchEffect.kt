/*
 * One-off search outcomes as a sealed hierarchy, so a `when` over them can be exhaustive. Each
 * subclass except ShowOfflineMessage carries the payload needed to act: a lesson, program,
 * scheduled event, error, id sets or filter setup.
 */
package com.valbelia.stretchit.app.search.dataset

import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilter
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

sealed class SearchEffect {
    data object ShowOfflineMessage : SearchEffect()

    /**
     * A plain class rather than a data class, so two effects with equal payloads still compare by
     * reference.
     */
    class OpenClass(val lesson: Lesson) : SearchEffect()
    class OpenProgram(val program: Challenge) : SearchEffect()
    class LessonScheduled(val event: ScheduledEvent) : SearchEffect()
    class ShowError(val error: Throwable) : SearchEffect()
    /**
     * Ids are held in a set, so a repeated id appears only once.
     */
    class OpenClasses(val lessons: Set<Int>) : SearchEffect()
    class OpenPrograms(val programs: Set<Int>) : SearchEffect()
    /**
     * Either half of the filter pair may be null.
     */
    class OpenFilter(
        val filter: Pair<FilterConfig?, ProgramFilter?>,
        val lessons: List<Lesson>,
        val programsIds: List<Int>,
        val isLessonsFilterOpen: Boolean
    ) : SearchEffect()
}
