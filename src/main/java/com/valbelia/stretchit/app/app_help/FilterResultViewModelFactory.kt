package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.dataset.FilterType
import com.valbelia.stretchit.app.filter.results.FilterResultViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository

// Every constructor dependency is resolved from the scope, not from the parameters.
val FilterResultViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        FilterResultViewModel(
            scope.a(FilterType::class, null, null) as FilterType,
            scope.a(Set::class, null, null) as Set<String>,
            scope.a(Boolean::class, null, null) as Boolean,
            scope.a(Int::class, null, null) as Int,
            scope.a(FilterConfig::class, null, null) as FilterConfig,
            scope.a(NetworkRepository::class, null, null) as NetworkRepository,
            scope.a(CachedLessonsRepository::class, null, null) as CachedLessonsRepository,
            scope.a(State::class, null, null) as State,
            scope.a(CacheRepository::class, null, null) as CacheRepository,
            scope.a(FavouriteRepository::class, null, null) as FavouriteRepository
        )
    }
