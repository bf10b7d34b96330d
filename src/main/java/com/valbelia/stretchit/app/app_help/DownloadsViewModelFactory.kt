package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.downloads.DownloadsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing

// Every constructor dependency is resolved from the scope, not from the parameters.
val DownloadsViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        DownloadsViewModel(
            scope.a(State::class, null, null) as State,
            scope.a(CachedLessonsRepository::class, null, null) as CachedLessonsRepository,
            scope.a(DataServicing::class, null, null) as DataServicing,
            scope.a(CacheRepository::class, null, null) as CacheRepository,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
            scope.a(FavoritesUseCase::class, null, null) as FavoritesUseCase,
            scope.a(TrackEventsRepository::class, null, null) as TrackEventsRepository
        )
    }
