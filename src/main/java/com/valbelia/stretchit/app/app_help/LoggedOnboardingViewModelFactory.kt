/*
 * Creates the logged-in onboarding view model with DataServicing, resolved by type from the Koin
 * scope, as its single constructor argument.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingViewModel
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoggedOnboardingViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // The scope lookup runs on every invoke, not once per factory instance.
        val servicing = scope.get<DataServicing>()
        return LoggedOnboardingViewModel(servicing)
    }
}
