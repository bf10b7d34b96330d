/*
 * Koin module whose definitions are all factories, so every injection builds a fresh coordinator
 * or view model. Most of SubscriptionsViewModel's dependencies are resolved from the Koin graph.
 */
package com.valbelia.stretchit.app.settings.subscriptions

import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.getFeaturesNavigator
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.PackagesServicing
import com.valbelia.stretchit.services.PurchaseServicing
import com.valbelia.stretchit.services.SelfUserServicing
import com.valbelia.stretchit.services.SubscriptionsServicing
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.ui.coordinators.SubscribeCoordinator
import org.koin.dsl.module

val subscriptionsModule = module {
    factory { SubscribeCoordinator(get<State>()) }
    factory { ConfirmCoordinator() }
    factory {
        // These two repositories come from getFeaturesNavigator() rather than get(), so any Koin
        // bindings for these types are not used by this view model.
        val userRepository: UserRepository = getFeaturesNavigator().userRepository
        val packagesRepository: PackagesRepository = getFeaturesNavigator().packagesRepository
        // The arguments are positional, so their order must match the SubscriptionsViewModel
        // constructor exactly.
        SubscriptionsViewModel(
            get<SelfUserServicing>(),
            get<PackagesServicing>(),
            get<SubscriptionsServicing>(),
            get<State>(),
            get<RxBilling>(),
            get<PurchaseServicing>(),
            userRepository,
            packagesRepository,
            get<PurchasesRepository>()
        )
    }
}
