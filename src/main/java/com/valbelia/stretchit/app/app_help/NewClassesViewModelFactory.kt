/*
 * Creates a new NewClassesViewModel per invoke call from eight values pulled out of scope.a. A
 * List comes first, followed by the lesson, state, data, favourites, string and tracking
 * collaborators.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.new_classes.NewClassesViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class NewClassesViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // The List lookup uses the raw List class, so no element type is part of the class
        // reference handed to scope.a; whatever comes back goes straight in as the first
        // constructor argument. CachedLessonsRepository and LessonsRepository are requested
        // separately and fill two distinct parameters.
        return NewClassesViewModel(
            scope.a(List::class, null, null),
            scope.a(CachedLessonsRepository::class, null, null),
            scope.a(State::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(LessonsRepository::class, null, null),
            scope.a(FavoritesUseCase::class, null, null),
            scope.a(StringExtractorUtil::class, null, null),
            scope.a(TrackEventsRepository::class, null, null)
        )
    }
}
