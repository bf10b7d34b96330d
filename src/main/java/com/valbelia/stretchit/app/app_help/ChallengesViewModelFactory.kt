/*
 * Builds a ChallengesViewModel from four dependencies fetched through scope.a. Only the State
 * dependency goes through ComposeUtils.getKotlinClassChecked, which also receives the scope, the
 * parameters and two fixed strings. The other three are requested directly by their Kotlin class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.challenges.ChallengesViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.usecases.ProgramsUseCase

class ChallengesViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", State::class.java)
        // Arguments are evaluated left to right, so the State lookup runs first and the
        // constructor receives them in its declared positional order.
        return ChallengesViewModel(
            scope.a(clazz, null, null) as State,
            scope.a(ProgramsUseCase::class, null, null) as ProgramsUseCase,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
            scope.a(UserProgramsRepository::class, null, null) as UserProgramsRepository
        )
    }
}
