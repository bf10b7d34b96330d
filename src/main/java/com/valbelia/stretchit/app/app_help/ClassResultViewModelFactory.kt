/*
 * Builds the class result view model from a lesson, an event and the favorites use case, each
 * looked up by type in the Koin scope.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.after_class.results.ClassResultViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClassResultViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // A Lesson is fetched by type like any service, so the scope must hold a definition that
        // supplies one, or get throws.
        val lesson = scope.get<Lesson>()
        val event = scope.get<MakesEvent>()
        val fu = scope.get<FavoritesUseCase>()
        return ClassResultViewModel(lesson,
            event,
            fu)
    }
}
