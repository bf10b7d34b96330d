package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.activities.StatisticsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository

// Every constructor dependency is resolved from the scope, not from the parameters.
val StatisticsViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        StatisticsViewModel(
            scope.a(State::class, null, null) as State,
            scope.a(MimeTypeApi::class, null, null) as MimeTypeApi,
            scope.a(AchievementRepository::class, null, null) as AchievementRepository,
            scope.a(EventRepository::class, null, null) as EventRepository,
            scope.a(UserRepository::class, null, null) as UserRepository,
            scope.a(LessonsRepository::class, null, null) as LessonsRepository,
            scope.a(MediaRepository::class, null, null) as MediaRepository,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
            scope.a(CacheRepository::class, null, null) as CacheRepository,
            scope.a(NetworkRepository::class, null, null) as NetworkRepository
        )
    }
