/*
 * Exposes the view model's new classes loading as a suspend callable returning lessons.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.Lesson

class NewClassesLoader(
    private val model: HomeScreenViewModel,
) {
    suspend operator fun invoke(): List<Lesson> {
        return model.loadNewClasses()
    }
}
