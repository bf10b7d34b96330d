package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.discount_offer.LtoViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing

// Every constructor dependency is resolved from the scope, not from the parameters.
val LtoViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        LtoViewModel(
            scope.a(State::class, null, null) as State,
            scope.a(PaywallRepository::class, null, null) as PaywallRepository,
            scope.a(BillingRepository::class, null, null) as BillingRepository,
            scope.a(PurchasesRepository::class, null, null) as PurchasesRepository,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
            scope.a(DataServicing::class, null, null) as DataServicing,
            scope.a(LocaleRepository::class, null, null) as LocaleRepository
        )
    }
