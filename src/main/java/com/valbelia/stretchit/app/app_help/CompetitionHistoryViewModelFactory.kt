/*
 * Builds a CompetitionHistoryViewModel whose sole dependency, a CompetitionRepository, comes from
 * scope.a with the class given back by ComposeUtils.getKotlinClassChecked.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryViewModel
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository

class CompetitionHistoryViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", CompetitionRepository::class.java)
        // Because the cast is non-null, a null or differently typed result from scope.a ends in a
        // runtime exception rather than a null repository.
        return CompetitionHistoryViewModel(
            scope.a(clazz, null, null) as CompetitionRepository
        )
    }
}
