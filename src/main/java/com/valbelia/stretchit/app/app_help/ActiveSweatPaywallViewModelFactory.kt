/*
 * Builds the active-sweat paywall view model by resolving six dependencies by type from the Koin
 * scope and passing them positionally to its constructor.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.active_sweat_paywall.ActiveSweatPaywallViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 shape, with the scope first and the parameters second, matches the form Koin uses
 * for a definition, so an instance can stand in for one.
 */
class ActiveSweatPaywallViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val state = scope.get<State>()
        val ur = scope.get<UserRepository>()
        val challengesRepository = scope.get<ChallengesRepository>()
        val cacheRepository = scope.get<CacheRepository>()
        val purchasesRepository = scope.get<PurchasesRepository>()
        val str = scope.get<StringExtractorUtil>()
        // Arguments follow the constructor's positional order. If the scope cannot resolve any of
        // the types above, the earlier get call throws before construction.
        return ActiveSweatPaywallViewModel(
            state,
            ur,
            challengesRepository,
            cacheRepository,
            purchasesRepository,
            str
        )
    }
}
