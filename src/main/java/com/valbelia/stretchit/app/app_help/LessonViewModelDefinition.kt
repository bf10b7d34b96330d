/*
 * Koin definition that builds a LessonViewModel, resolving the Lesson and every other constructor
 * argument from the scope while ignoring the passed parameters.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lesson.LessonViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LessonViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The Lesson must be resolvable in this scope; the nine remaining arguments are resolved
        // by type in constructor order.
        val lesson = scope.get<Lesson>()
        return LessonViewModel(
                lesson,
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
        )
    }
}
