/*
 * Builds the lessons view model for one Package, pairing it with the cached lessons repository,
 * data servicing, shared State and the lessons and favorites use cases, all resolved by type from
 * the Koin scope.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lessons.LessonsViewModel
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.usecases.LessonsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LessonsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // The Package comes from the scope by type, so the scope must supply a definition for it.
        // Without one, get throws and no view model is built.
        val p = scope.get<Package>()
        val repository = scope.get<CachedLessonsRepository>()
        val servicing = scope.get<DataServicing>()
        val state = scope.get<State>()
        val lessonsUseCase = scope.get<LessonsUseCase>()
        val favoritesUseCase = scope.get<FavoritesUseCase>()
        return LessonsViewModel(p,
            repository,
            servicing,
            state,
            lessonsUseCase,
            favoritesUseCase
        )
    }
}
