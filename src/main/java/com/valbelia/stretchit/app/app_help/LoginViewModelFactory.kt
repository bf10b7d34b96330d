/*
 * Constructs a LoginViewModel on every invoke, gathering eleven collaborators from scope.a: State
 * plus auth, data, user, package, cache, purchase, program, paywall, locale and billing objects.
 * Each lookup passes a class reference and two nulls, and the results fill the constructor in the
 * order written.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lobby.login.LoginViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class LoginViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // All eleven lookups run in sequence before the constructor is called, so if any one of
        // them throws, no LoginViewModel is created. The trailing comma after the last argument is
        // allowed by Kotlin and changes nothing.
        return LoginViewModel(
            scope.a(State::class, null, null),
            scope.a(AuthRepository::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(UserRepository::class, null, null),
            scope.a(PackagesRepository::class, null, null),
            scope.a(CacheRepository::class, null, null),
            scope.a(PurchasesRepository::class, null, null),
            scope.a(ProgramsUseCase::class, null, null),
            scope.a(PaywallRepository::class, null, null),
            scope.a(LocaleRepository::class, null, null),
            scope.a(BillingRepository::class, null, null),
        )
    }
}
