/*
 * Builds a QuizeStartTrialViewModel from five dependencies obtained through scope.a. Its
 * BillingRepository is looked up with the class from ComposeUtils.getKotlinClassChecked.
 * DataServicing, State, StringExtractorUtil and LocaleRepository are each requested by their own
 * Kotlin class, with null for the remaining two arguments.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.lobby.quize.start_trial.QuizeStartTrialViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing

class QuizeStartTrialViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", BillingRepository::class.java)
        // The billing lookup runs first and the others follow in constructor order, and a failed
        // cast on any result stops construction.
        return QuizeStartTrialViewModel(
            scope.a(clazz, null, null) as BillingRepository,
            scope.a(DataServicing::class, null, null) as DataServicing,
            scope.a(State::class, null, null) as State,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
            scope.a(LocaleRepository::class, null, null) as LocaleRepository
        )
    }
}
