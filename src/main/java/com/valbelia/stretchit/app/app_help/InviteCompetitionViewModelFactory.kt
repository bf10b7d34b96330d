/*
 * Returns a fresh InviteCompetitionViewModel from invoke, built from an InviteV2, a
 * CompetitionRepository, a DataServicing and a TrackEventsRepository, each fetched from scope.a.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionViewModel
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.utils.DataServicing

class InviteCompetitionViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // The first argument is looked up by a type from the dataset package rather than a
        // repository or service. The invite reaching the view model is therefore whatever scope.a
        // yields for that class when invoke runs.
        return InviteCompetitionViewModel(
            scope.a(InviteV2::class, null, null),
            scope.a(CompetitionRepository::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(TrackEventsRepository::class, null, null)
        )
    }
}
