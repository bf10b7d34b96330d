/*
 * Pairs a lesson with its downloaded and bought flags for one list cell.
 */
package com.valbelia.stretchit.app.lessons.dataset

import com.valbelia.stretchit.core_lib.dataset.Lesson

data class LessonCellData(
    val lesson: Lesson,
    val downloaded: Boolean,
    val isBought: Boolean,
) {
    companion object {
        /**
         * Builds a new instance on each read, marked bought but not downloaded.
         */
        val stub: LessonCellData
            get() = LessonCellData(Lesson.getStub(), downloaded = false, isBought = true)
    }
}
