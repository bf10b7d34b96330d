package com.valbelia.stretchit.app.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valbelia.stretchit.app.home.dataset.BannerState
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dto.BannerDto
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeScreenViewModel(
    private val applicationContext: Context,
    private val gson: Gson,
    internal val appState: State,
    private val dataServicing: DataServicing,
    private val eventRepository: EventRepository,
    private val cacheRepository: CacheRepository,
    private val lessonsRepository: LessonsRepository,
    private val optionalRepository: OptionsRepository,
    private val offlineSyncManager: OfflineSyncManager,
    internal val favouriteRepository: FavouriteRepository,
    private val challengesRepository: ChallengesRepository,
    internal val competitionRepository: CompetitionRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val cachedLessonsRepository: CachedLessonsRepository,
    private val userProgramsRepository: UserProgramsRepository,
    private val crashLoggerRepository: CrashLoggerRepository,
    private val trackEventsRepository: TrackEventsRepository
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Effect>() {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance of this view model.
         */
        var isNeedShowRateDialog: Boolean = false
        const val HELP_ME_FEATURE_POPUP = "help_me_feature_popup1"
    }

    /**
     * Written on the IO dispatcher and read from other threads, so the flag is volatile to keep
     * the write visible.
     */
    @Volatile
    var isUpdatedCache = false

    private var inviteCompetitionId: String? = null

    @Volatile
    private var openEventIsLoading = false

    /**
     * Starts with empty lists and no banner until the cached data replaces them.
     */
    override val _state = MutableStateFlow(
        HomeContract.State(
            false,
            appState.isHasActiveAccess(),
            appState.isLogged(),
            null,
            BannerState.Empty,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            false,
        )
    )

    init {
        // Loads the cached home screen data in the background and publishes it to the state.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception while loading or parsing the cache is swallowed, and the initial state
            // is left as it is.
            runCatching {
                val cache = dataServicing.loadHomeCache()
                // Ids with no cached lesson are dropped, and a null id list gives an empty list,
                // so the UI never gets null entries.
                val favourites = cache.favoriteLessonsIds
                    ?.let { ids -> ids.mapNotNull { cacheRepository.get(it) } }
                    ?.map { LessonCellData(lesson = it, isDownloaded = false, isHasActiveAccess = appState.isHasActiveAccess()) }
                    ?: listOf()

                val newClasses = cache.newClassesIds
                    ?.let { ids -> ids.mapNotNull { cacheRepository.get(it) } }
                    ?.map { LessonCellData(lesson = it, isDownloaded = false, isHasActiveAccess = appState.isHasActiveAccess()) }
                    ?: listOf()

                val bannerState = cache.banner
                    ?.let { gson.fromJson(it, BannerDto::class.java) }
                    ?.let { toBannerState(it) }!!

                // Set before the new state is published, so an observer reacting to it already
                // sees the cache marked as loaded.
                isUpdatedCache = true

                val currentState = _state
                // Retries until no other writer has replaced the state since it was read, so
                // concurrent updates to other fields are kept rather than overwritten.
                while (true) {
                    val current = currentState.value

                    val new = current.copy(
                        dailyChallengeLesson = cache.dailyLessonId?.let {
                            cacheRepository.get(it)
                        },
                        banner = bannerState,
                        scheduledEvents = cache.events
                            .map { gson.fromJson(it, ScheduledEvent::class.java) }
                            .sortedBy { it.time },
                        newClasses = newClasses,
                        favorites = favourites,
                        downloadedLessons = loadDownloadLessons().map {
                            LessonCellData(
                                lesson = it,
                                isDownloaded = true,
                                isHasActiveAccess = appState.isHasActiveAccess(),
                            )
                        },
                        activePrograms = cache.joinedPrograms ?: listOf(),
                    )

                    // If the state changed between read and write, the whole copy is rebuilt from
                    // the fresh value, including another loadDownloadLessons() call.
                    if (currentState.compareAndSet(current, new)) break
                }
            }
        }
    }

}
