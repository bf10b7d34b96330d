/*
 * Builds an AppModelImpl for Koin from four scope lookups: State, DataServicing, PaywallRepository
 * and BillingRepository. The constructor receives them by position, so the order here must track
 * its parameter list, and any unresolved type throws before the model exists.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.model.AppModelImpl
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MinimumStartModuleLambda51SingleOf1 : Lambda<AppModelImpl>(2), (Scope, ParametersHolder) -> AppModelImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppModelImpl {
        return AppModelImpl(scope.get<State>(State::class, null, null), scope.get<DataServicing>(DataServicing::class, null, null), scope.get<PaywallRepository>(PaywallRepository::class, null, null), scope.get<BillingRepository>(BillingRepository::class, null, null))
    }
}
