/*
 * Builds a RegistrationViewModel from ten values, one per constructor parameter, each returned by
 * scope.a for a KClass and two null arguments. The inputs cover app state, the auth, user,
 * packages, purchases, paywall and billing repositories, the cache and the programs use case,
 * which makes this the largest argument list among these factories. The order of the calls must
 * match the constructor's parameter order.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lobby.registration.RegistrationViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class RegistrationViewModelFactory :
    (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return RegistrationViewModel(
            scope.a(State::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(AuthRepository::class, null, null),
            scope.a(UserRepository::class, null, null),
            scope.a(PackagesRepository::class, null, null),
            scope.a(CacheRepository::class, null, null),
            scope.a(PurchasesRepository::class, null, null),
            scope.a(ProgramsUseCase::class, null, null),
            scope.a(PaywallRepository::class, null, null),
            scope.a(BillingRepository::class, null, null)
        )
    }
}
