/*
 * Creates the filter view model with the string extractor, resolved by type from the Koin scope,
 * as its only constructor argument.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.filter.FilterViewModel
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilterViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val str = scope.get<StringExtractorUtil>()
        return FilterViewModel(str)
    }
}
