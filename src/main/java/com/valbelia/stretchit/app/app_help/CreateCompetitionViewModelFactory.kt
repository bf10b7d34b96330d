/*
 * Constructs a CreateCompetitionViewModel on every invoke, passing the CompetitionRepository
 * obtained from scope.a as its only constructor argument.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.competition.create.CreateCompetitionViewModel
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository

class CreateCompetitionViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        return CreateCompetitionViewModel(
            scope.a(CompetitionRepository::class, null, null)
        )
    }
}
