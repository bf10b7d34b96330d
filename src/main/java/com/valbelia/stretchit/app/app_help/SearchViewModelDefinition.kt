/*
 * Creates a SearchViewModel from eight collaborators fetched from p1 by class, network and cache
 * repositories first and State and DataServicing last. The result is returned as Any, not as
 * ViewModel.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.app.search.SearchViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository
import com.valbelia.stretchit.services.utils.DataServicing
import tc.a
import wc.b

// Koin single definition: builds SearchViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class SearchViewModelDefinition : (b, a) -> Any {
    /**
     * Callers of invoke must cast the Any back to SearchViewModel to use its members.
     */
    override fun invoke(p1: b, p2: a): Any {
        // Lookups run top to bottom; a value of the wrong type, or null, makes its cast throw and
        // leaves the remaining dependencies unrequested, so no SearchViewModel is built.
        return SearchViewModel(
            p1.a(NetworkRepository::class, null, null) as NetworkRepository,
            p1.a(CacheRepository::class, null, null) as CacheRepository,
            p1.a(LessonsRepository::class, null, null) as LessonsRepository,
            p1.a(FavouriteRepository::class, null, null) as FavouriteRepository,
            p1.a(ChallengesRepository::class, null, null) as ChallengesRepository,
            p1.a(CachedLessonsRepository::class, null, null) as CachedLessonsRepository,
            p1.a(State::class, null, null) as State,
            p1.a(DataServicing::class, null, null) as DataServicing,
        )
    }
}
