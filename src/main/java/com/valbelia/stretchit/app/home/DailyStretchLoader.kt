/*
 * Exposes the view model's daily stretch loading as a suspend callable returning one lesson.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.Lesson

class DailyStretchLoader(
    private val model: HomeScreenViewModel,
) {
    suspend operator fun invoke(): Lesson {
        return model.loadDailyStretch()
    }
}
