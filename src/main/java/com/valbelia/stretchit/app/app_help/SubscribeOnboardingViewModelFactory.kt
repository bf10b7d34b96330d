/*
 * Builds the subscription onboarding view model from eight scope-resolved dependencies: billing,
 * shared State, data servicing, purchases, user, string extraction, paywall and locale. Each is
 * fetched by type from the Koin scope before the constructor runs, so one unresolvable type stops
 * creation with an exception.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.logged_onboarding.SubscribeOnboardingViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscribeOnboardingViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val bill = scope.get<BillingRepository>()
        val state = scope.get<State>()
        val servicing = scope.get<DataServicing>()
        val purchasesRepository = scope.get<PurchasesRepository>()
        val ur = scope.get<UserRepository>()
        val str = scope.get<StringExtractorUtil>()
        // PaywallRepository has no import and so resolves from this package.
        val paywallRepository = scope.get<PaywallRepository>()
        val localeRepository = scope.get<LocaleRepository>()
        // Arguments follow this constructor's positional order, with billing first and State
        // second.
        return SubscribeOnboardingViewModel(
            bill,
            state,
            servicing,
            purchasesRepository,
            ur,
            str,
            paywallRepository,
            localeRepository
        )
    }
}
