/*
 * Builds a CompetitionFinishedViewModel from a LeaderBoard and a DataServicing. The LeaderBoard is
 * resolved with the class from ComposeUtils.getKotlinClassChecked, and the DataServicing is
 * requested from scope.a by its Kotlin class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedViewModel
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import com.valbelia.stretchit.services.utils.DataServicing

class CompetitionFinishedViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", LeaderBoard::class.java)
        // Each invoke constructs a new view model, and either cast throws if scope.a returns null
        // or the wrong type.
        return CompetitionFinishedViewModel(
            scope.a(clazz, null, null) as LeaderBoard,
            scope.a(DataServicing::class, null, null) as DataServicing
        )
    }
}
