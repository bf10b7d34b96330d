/*
 * Creates the program schedule time view model from the string extractor and the programs use
 * case, both looked up by type in the Koin scope.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeViewModel
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramScheduleTimeViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val str = scope.get<StringExtractorUtil>()
        val p = scope.get<ProgramsUseCase>()
        // The order matters: the extractor goes first and the use case second, matching the
        // constructor's positional parameters.
        return ProgramScheduleTimeViewModel(str, p)
    }
}
