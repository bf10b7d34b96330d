/*
 * Constructs a TrainingsViewModel on each invoke, handing it State, an EventRepository, a
 * LessonsRepository and a CacheRepository fetched from scope.a in that order.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.activities.trainings.TrainingsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository

class TrainingsViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // CacheRepository comes from the core database package, while the other repositories come
        // from the domain package. The constructor takes them by position, so reordering these
        // calls would break the match with its parameters.
        return TrainingsViewModel(
            scope.a(State::class, null, null),
            scope.a(EventRepository::class, null, null),
            scope.a(LessonsRepository::class, null, null),
            scope.a(CacheRepository::class, null, null)
        )
    }
}
