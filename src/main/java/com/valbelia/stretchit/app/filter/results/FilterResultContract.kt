/*
 * Holds the state, incoming events and outgoing one-shot effects for a screen that lists matched
 * lessons and challenges. The UI renders State and sends Events, and the logic answers with
 * Effects for navigation, scheduling, errors and reopening the filter.
 */
package com.valbelia.stretchit.app.filter.results

import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson

interface FilterResultContract {
    data class State(
        val classes: List<Lesson>,
        val programs: List<Challenge>,
        val filtersCount: Int,
        val isHasAccess: Boolean,
        val isLogged: Boolean,
    )

    sealed class Event {
        class ScheduleLesson(val lesson: Lesson): Event()
        data object Back: Event()
        data object PickFilterClick: Event()
        class ReselectFilter(val filter: FilterConfig): Event()
        /**
         * Programs and classes are requested by id, while the matching effects carry full
         * Challenge and Lesson objects.
         */
        class OpenProgramById(val programId: Int): Event()
        class OpenClassById(val lessonId: Int): Event()
        class ChangeLike(val lesson: Lesson): Event()
    }

    sealed class Effect {
        data object ShowOfflineMessage: Effect()
        class ShowError(val error: Throwable): Effect()
        class OpenLesson(val lesson: Lesson): Effect()
        class OpenProgram(val program: Challenge): Effect()
        /**
         * Has the same simple name as Event.ScheduleLesson, so code outside these classes must
         * qualify which one it uses.
         */
        class ScheduleLesson(val lesson: Lesson): Effect()
        data object Close: Effect()
        /**
         * Carries id sets, so duplicate ids collapse into one entry.
         */
        class OpenFilter(
            val lessonsIds: Set<Int>,
            val programsIds: Set<Int>,
            val filter: FilterConfig?,
        ): Effect()
    }
}
