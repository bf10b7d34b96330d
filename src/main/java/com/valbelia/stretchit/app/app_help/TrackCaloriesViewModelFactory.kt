/*
 * Creates the calorie tracking view model from data servicing, the user repository and shared
 * State, each resolved by type from the Koin scope.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.track_calories.TrackCaloriesViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrackCaloriesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val servicing = scope.get<DataServicing>()
        val repository = scope.get<UserRepository>()
        val state = scope.get<State>()
        // The positional order is servicing, repository, then State, matching the constructor;
        // State comes last here.
        return TrackCaloriesViewModel(servicing, repository, state)
    }
}
