/*
 * Builds a SpecialOfferViewModel whose first argument is a String rather than a service.
 * ComposeUtils.getKotlinClassChecked is asked for String, and the result scope.a returns for that
 * class is cast to String. The billing, State, purchases and locale dependencies follow, each
 * requested by its Kotlin class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.special_offers.SpecialOfferViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository

class SpecialOfferViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", String::class.java)
        // The String cast is non-null, so a null or non-String result throws before any other
        // lookup runs.
        return SpecialOfferViewModel(
            scope.a(clazz, null, null) as String,
            scope.a(BillingRepository::class, null, null) as BillingRepository,
            scope.a(State::class, null, null) as State,
            scope.a(PurchasesRepository::class, null, null) as PurchasesRepository,
            scope.a(LocaleRepository::class, null, null) as LocaleRepository
        )
    }
}
