/*
 * User and lifecycle inputs for search as a sealed hierarchy. Events without arguments are data
 * objects, singletons with generated toString. The rest are plain classes carrying a token, hint,
 * lesson, schedule info, id or recent-search string.
 */
package com.valbelia.stretchit.app.search.dataset

import com.valbelia.stretchit.app.lesson.AddToSchedule
import com.valbelia.stretchit.core_lib.dataset.Lesson

sealed class SearchEvent {
    data object OnCreate : SearchEvent()
    class ChangeSearchToken(val token: String) : SearchEvent()
    class SelectHint(val hint: String) : SearchEvent()
    class SearchWithoutHint(val token: String) : SearchEvent()
    class ChangeLike(val lesson: Lesson) : SearchEvent()
    class ClickScheduleLesson(val lesson: Lesson) : SearchEvent()
    /**
     * Carries the full AddToSchedule info, whereas ClickScheduleLesson carries only the lesson.
     */
    class ScheduleLesson(val info: AddToSchedule) : SearchEvent()
    data object CloseClick : SearchEvent()

    /**
     * These identify items by integer id rather than by a full Lesson or Challenge.
     */
    class OpenClassById(val lessonId: Int) : SearchEvent()
    class OpenProgramById(val programId: Int) : SearchEvent()

    data object ClearSearch : SearchEvent()
    data object Resume : SearchEvent()
    data object OpenAllClasses : SearchEvent()
    data object OpenAllPrograms : SearchEvent()
    class SelectRecent(val item: String) : SearchEvent()
    class RemoveRecent(val item: String) : SearchEvent()
}
