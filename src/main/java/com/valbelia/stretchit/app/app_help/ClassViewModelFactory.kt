/*
 * Assembles a ClassViewModel from six values, one per constructor parameter, each returned by
 * scope.a for the KClass of that parameter's type with two null arguments. Kotlin evaluates the
 * calls left to right in the listed order, and that order must follow the constructor's parameter
 * order whenever either side changes.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.the_class.ClassViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.sync.OfflineSyncManager
import com.valbelia.stretchit.services.utils.DataServicing

class ClassViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return ClassViewModel(
            scope.a(State::class, null, null),
            scope.a(EventRepository::class, null, null),
            scope.a(OfflineSyncManager::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(UserProgramsRepository::class, null, null),
            scope.a(TrackEventsRepository::class, null, null)
        )
    }
}
