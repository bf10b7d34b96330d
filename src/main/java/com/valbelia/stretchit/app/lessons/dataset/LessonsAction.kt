/*
 * Describes the one-off outcomes the lessons screen reacts to, from idle and loading through
 * failure, opening a lesson, and leaving.
 */
package com.valbelia.stretchit.app.lessons.dataset

import com.valbelia.stretchit.core_lib.dataset.Lesson

sealed class LessonsAction {
    data object None : LessonsAction()
    data object Loading : LessonsAction()
    class Error(val error: Throwable) : LessonsAction()
    /**
     * eventId is optional and stays null unless the caller passes one.
     */
    class OpenLesson(val lesson: Lesson, val eventId: Int? = null) : LessonsAction()
    data object Exit : LessonsAction()
}
