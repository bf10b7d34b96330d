/*
 * Creates a FreeClassesHelpMeViewModel for each invoke, supplying four objects fetched from
 * scope.a by class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.help_me.free_classes.FreeClassesHelpMeViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class FreeClassesHelpMeViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // Here DataServicing comes before State, the reverse of FavouritesViewModelFactory. Each
        // constructor's own parameter sequence decides where each scope.a result has to go.
        return FreeClassesHelpMeViewModel(
            scope.a(LessonsRepository::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(State::class, null, null),
            scope.a(FavoritesUseCase::class, null, null)
        )
    }
}
