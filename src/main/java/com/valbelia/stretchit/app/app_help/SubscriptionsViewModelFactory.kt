/*
 * Builds the subscriptions settings view model from shared State, billing, purchases, data
 * servicing, string extraction and the paywall repository, each resolved by type from the Koin
 * scope and passed positionally.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscriptionsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val state = scope.get<State>()
        // Named repository but typed BillingRepository; it fills the constructor's second slot.
        val repository = scope.get<BillingRepository>()
        val purchasesRepository = scope.get<PurchasesRepository>()
        val servicing = scope.get<DataServicing>()
        val str = scope.get<StringExtractorUtil>()
        // This is the same PaywallRepository type the onboarding factory looks up with no
        // qualifier, so both view models draw from one definition.
        val paywallRepository = scope.get<PaywallRepository>()
        return SubscriptionsViewModel(
            state,
            repository,
            purchasesRepository,
            servicing,
            str,
            paywallRepository
        )
    }
}
