/*
 * Creates the program filter view model, with the CacheRepository resolved by type from the Koin
 * scope as its only dependency; the lookup runs on each invoke.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramsViewModel
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilterProgramsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val repository = scope.get<CacheRepository>()
        return FilterProgramsViewModel(repository)
    }
}
