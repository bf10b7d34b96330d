/*
 * Builds a CompetitionsTabViewModel from a CompetitionRepository, a State and a DataServicing, all
 * obtained through scope.a. Only the repository's class comes from
 * ComposeUtils.getKotlinClassChecked; the other two are looked up by their own Kotlin class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.services.utils.DataServicing

class CompetitionsTabViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", CompetitionRepository::class.java)
        // Argument order matches the constructor: repository first, then State, then
        // DataServicing.
        return CompetitionsTabViewModel(
            scope.a(clazz, null, null) as CompetitionRepository,
            scope.a(State::class, null, null) as State,
            scope.a(DataServicing::class, null, null) as DataServicing
        )
    }
}
