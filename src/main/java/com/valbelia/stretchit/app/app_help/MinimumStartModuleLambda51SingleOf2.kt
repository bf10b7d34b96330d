/*
 * Constructs a PaywallRepositoryImpl for Koin from a DataServicing, a BillingRepository and a D_2,
 * each resolved unqualified from the calling scope, left to right. The first lookup that fails
 * throws, and construction never happens.
 */
package com.valbelia.stretchit.app.app_help

import Cb.D_2
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MinimumStartModuleLambda51SingleOf2 : Lambda<PaywallRepositoryImpl>(2), (Scope, ParametersHolder) -> PaywallRepositoryImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaywallRepositoryImpl {
        return PaywallRepositoryImpl(scope.get<DataServicing>(DataServicing::class, null, null), scope.get<BillingRepository>(BillingRepository::class, null, null), scope.get<D_2>(D_2::class, null, null))
    }
}
