/*
 * Assembles a HomeScreenViewModel from seventeen collaborators, among them an Android Context, a
 * Gson, the State and many repositories, each fetched from p1 by its class. The definition hands
 * the result back as Any, so whatever receives it gets no compile-time view model type and has to
 * rely on the runtime type.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.google.gson.Gson
import com.valbelia.stretchit.app.home.HomeScreenViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.CrashLoggerRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.sync.OfflineSyncManager
import com.valbelia.stretchit.services.utils.DataServicing
import tc.a
import wc.b

// Koin factory definition: builds HomeScreenViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class HomeScreenViewModelDefinition : (b, a) -> Any {
        /**
         * Returning Any instead of ViewModel means callers must cast to HomeScreenViewModel
         * themselves before using it as one.
         */
        override fun invoke(p1: b, p2: a): Any {
            // Seventeen lookups run in written order before the constructor is called; if, say,
            // the Gson lookup returns something that is not a Gson, the cast throws there, State
            // and every later dependency are never requested, and no view model is created.
            // Because the two extra arguments are always null, only the class decides each lookup,
            // so a new dependency of a type already listed would be requested exactly the same way
            // as the existing one.
            return HomeScreenViewModel(p1.a(Context::class, null, null) as Context,
                p1.a(Gson::class, null, null) as Gson,
                p1.a(State::class, null, null) as State,
                p1.a(DataServicing::class, null, null) as DataServicing,
                p1.a(EventRepository::class, null, null) as EventRepository,
                p1.a(CacheRepository::class, null, null) as CacheRepository,
                p1.a(LessonsRepository::class, null, null) as LessonsRepository,
                p1.a(OptionsRepository::class, null, null) as OptionsRepository,
                p1.a(OfflineSyncManager::class, null, null) as OfflineSyncManager,
                p1.a(FavouriteRepository::class, null, null) as FavouriteRepository,
                p1.a(ChallengesRepository::class, null, null) as ChallengesRepository,
                p1.a(CompetitionRepository::class, null, null) as CompetitionRepository,
                p1.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
                p1.a(CachedLessonsRepository::class, null, null) as CachedLessonsRepository,
                p1.a(UserProgramsRepository::class, null, null) as UserProgramsRepository,
                p1.a(CrashLoggerRepository::class, null, null) as CrashLoggerRepository,
                p1.a(TrackEventsRepository::class, null, null) as TrackEventsRepository,
            )
        }
    }
