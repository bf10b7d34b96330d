/*
 * Produces a new FavouritesViewModel per invoke call, wiring in six dependencies retrieved one by
 * one from scope.a using their class references. The result is returned typed as a plain
 * ViewModel, so callers see only that base type.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.favourites.FavouritesViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class FavouritesViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // State is looked up by class just like the repositories, and the arguments must stay in
        // the constructor's order: cached lessons, State, DataServicing, FavoritesUseCase,
        // StringExtractorUtil, then TrackEventsRepository.
        return FavouritesViewModel(
            scope.a(CachedLessonsRepository::class, null, null),
            scope.a(State::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(FavoritesUseCase::class, null, null),
            scope.a(StringExtractorUtil::class, null, null),
            scope.a(TrackEventsRepository::class, null, null)
        )
    }
}
