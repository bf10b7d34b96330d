/*
 * Produces a BootstrapViewModel by fetching each of its eight constructor arguments from p1 by
 * class and passing them in the order the constructor declares.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.bootstrap.BootstrapViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.model.AppModel
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import tc.a
import wc.b

// Koin view model definition: builds BootstrapViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class BootstrapViewModelDefinition : (b, a) -> ViewModel {
    override fun invoke(p1: b, p2: a): ViewModel {
        // Lookups run left to right and each result is hard-cast, so a wrong type or null throws
        // before the later ones run. The String, like the rest, is chosen by class alone, since
        // both extra arguments are null.
        return BootstrapViewModel(p1.a(String::class, null, null) as String,
            p1.a(State::class, null, null) as State,
            p1.a(AppModel::class, null, null) as AppModel,
            p1.a(DataServicing::class, null, null) as DataServicing,
            p1.a(UserRepository::class, null, null) as UserRepository,
            p1.a(CacheRepository::class, null, null) as CacheRepository,
            p1.a(ProgramsUseCase::class, null, null) as ProgramsUseCase,
            p1.a(PackagesRepository::class, null, null) as PackagesRepository
        )
    }
}
