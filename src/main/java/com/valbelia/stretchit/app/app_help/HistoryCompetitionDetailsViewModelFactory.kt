/*
 * Builds a HistoryCompetitionDetailsViewModel from a LeaderBoard and a State. The LeaderBoard's
 * lookup class is supplied by ComposeUtils.getKotlinClassChecked, and the State is requested from
 * scope.a directly.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard

class HistoryCompetitionDetailsViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", LeaderBoard::class.java)
        // The LeaderBoard is looked up before the State, and both casts throw on a null or
        // mismatched result.
        return HistoryCompetitionDetailsViewModel(
            scope.a(clazz, null, null) as LeaderBoard,
            scope.a(State::class, null, null) as State
        )
    }
}
