/*
 * Outcome of opening a lesson: the lesson to show, or the error.
 */
package com.valbelia.stretchit.app.new_classes

import com.valbelia.stretchit.core_lib.dataset.Lesson

sealed class OpenLessonEffect {
    class Open(val lesson: Lesson): OpenLessonEffect()
    class Error(val error: Throwable): OpenLessonEffect()
}
