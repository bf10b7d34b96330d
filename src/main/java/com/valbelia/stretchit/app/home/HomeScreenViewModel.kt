/*
 * Drives the home screen as an MVI view model: UI events come in through event, screen state goes
 * out through _state, and one-off actions such as opening a lesson, a link or a dialog go out
 * through _effect. On creation it publishes the saved home cache. On each OnResume with a network
 * connection, it reloads the banner, events, joined programs, daily lesson, new classes and
 * favourites in parallel, saves them as the next cache and replaces the state. OpenDaily and
 * OpenMyClass wait on the isUpdatedCache flag for that first cache publish. Competition invites
 * from links or a stored hash go through inviteShow, which asks for sign-in first when the user is
 * logged out.
 */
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valbelia.stretchit.utils.getString
import android.content.res.Configuration
import android.net.Uri
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.isNetworkAvailable
import com.valbelia.stretchit.app.home.dataset.Maintenance
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.dataset.HostNavigationKostil
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.dto.BannerType
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.DeepLink
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

/** HomeFragment's IS_NOT_CLICKABLE_BANNER stands here, so the view model reads it without the fragment. */
var isNotClickableHomeBanner = false

/**
 * Collaborators are injected through the constructor; appState, favouriteRepository and
 * competitionRepository are internal, so helpers such as InviteHashHandler and LoginEffectEmitter,
 * which receive this instance, can reach them.
 */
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

    /**
     * HELP_ME_FEATURE_POPUP holds the same key that resume and showNewHelpMePopup pass as a
     * literal to the local-screen checks.
     */
    companion object {
        var isNeedShowRateDialog: Boolean = false
        const val HELP_ME_FEATURE_POPUP = "help_me_feature_popup1"
    }

    /**
     * Set on the IO thread once the cached home data has been parsed and read from other threads
     * by getUpdatedData, so it is volatile; it stays false for the life of the instance if loading
     * the cache throws.
     */
    @Volatile
    var isUpdatedCache = false

    /**
     * Competition id remembered while the user is logged out, so that inviteShow() can replay the
     * invite after sign-in; clearCompetitionId drops it.
     */
    private var inviteCompetitionId: String? = null

    /**
     * Guard against opening an event twice from repeated taps; every branch of openEvent resets it
     * once its effect has been emitted.
     */
    @Volatile
    private var openEventIsLoading = false

    /**
     * The state starts with access and login flags taken from appState, an empty banner and empty
     * lists, so the screen can render before the cache or network data arrives.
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
            runCatching {
                val cache = dataServicing.loadHomeCache()
                val favourites = cache.favoriteLessonsIds
                    ?.let { ids -> ids.mapNotNull { cacheRepository.get(it) } }
                    ?.map { LessonCellData(lesson = it, downloaded = false, isBought = appState.isHasActiveAccess()) }
                    ?: listOf()

                val newClasses = cache.newClassesIds
                    ?.let { ids -> ids.mapNotNull { cacheRepository.get(it) } }
                    ?.map { LessonCellData(lesson = it, downloaded = false, isBought = appState.isHasActiveAccess()) }
                    ?: listOf()

                val bannerState = cache.banner
                    ?.let { gson.fromJson(it, BannerDto::class.java) }
                    ?.toBannerState() ?: BannerState.Empty

                isUpdatedCache = true

                // A compare-and-set loop rather than a plain assignment: if resume updates the
                // state at the same time, the copy is rebuilt from the newer value, so fields this
                // block does not set, such as isLoading or maintenance, are kept.
                val currentState = _state
                while (true) {
                    val current = currentState.value

                    val new = current.copy(
                        dailyLesson = cache.dailyLessonId?.let {
                            cacheRepository.get(it)
                        },
                        bannerState = bannerState,
                        events = cache.events
                            .map { gson.fromJson(it, ScheduledEvent::class.java) }
                            .sortedBy { it.start_time },
                        newClasses = newClasses,
                        favoritesClasses = favourites,
                        downloadedClasses = loadDownloadLessons().map {
                            LessonCellData(
                                lesson = it,
                                downloaded = true,
                                isBought = appState.isHasActiveAccess(),
                            )
                        },
                        joinedPrograms = cache.joinedPrograms ?: listOf(),
                    )

                    if (currentState.compareAndSet(current, new)) break
                }
            }
        }
    }

    /**
     * The tracking name follows the flag before toggling, so a lesson that is not yet a favourite
     * logs "add-class-to-favorite". Tracking and the favourite change run in separate coroutines,
     * so a tracking failure cannot block the change; this method does not touch the state.
     */
    private fun changeLesson(lesson: Lesson) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                trackEventsRepository.track(
                    if (!lesson.isFavorite) "add-class-to-favorite" else "remove-class-from-favorite"
                )
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            lessonsRepository.changeFavorite(lesson)
        }
    }

    private fun deleteScheduledEvent(event: ScheduledEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            // The loading flag brackets the network call; it is cleared on both success and
            // failure.
            setLoading(true)
            val result = runCatching {
                eventRepository.remove(event.id)
            }
            val exception = result.exceptionOrNull()
            // An empty response body surfaces as a null-check failure; the event is gone either way
            if (exception == null || exception.message?.contains("as non-null") == true) {
                // Only the removed id is filtered out locally, which avoids reloading the whole
                // event list.
                _state.update {
                    it.copy(events = it.events.filter {
                        event.id != it.id
                    })
                }
            }
            setLoading(false)
        }
    }

    /**
     * Picks the language of the first configured locale and falls back to "en" when AppInterceptor
     * does not list it; for example, a device language of "de" that is not in supportedLocales
     * reads the English maintenance message from remote config.
     */
    private fun getMaintenance(): Maintenance? {
        val config =
            applicationContext.resources.configuration.locales[0].language.let {
                if (AppInterceptor.supportedLocales.contains(it)) it else "en"
            }
        val environment = dataServicing.getEnvironment()
        val maintenance = RemoteConfigKey.maintenance_message.getLocalizedValue(config) { getString(environment, it) }
        return if (maintenance == null) null else {
            maintenance.run {
                Maintenance(title, description)
            }.let {
                // The message's description becomes the maintenance message; if the title or
                // message is empty, the result is null, so the banner only appears with both texts
                // present.
                if (it.title.isEmpty() || it.message.isEmpty()) null else it
            }
        }
    }

    /**
     * Appends the access token as an ApiKey query parameter, choosing the separator by whether a
     * query already exists: "page" becomes "page?ApiKey=<token>" and "page?web=true" becomes
     * "page?web=true&ApiKey=<token>".
     */
    private fun String.asUriPlusApiKey() = run {
        val query = if (this.contains("?")) "&" else "?"
        val string = "${this}${query}ApiKey=${dataServicing.getAccessToken()}"
        Uri.parse(string)
    }

    // Returns the current state once the cache has been refreshed
    private suspend fun getUpdatedData(): HomeContract.State = suspendCancellableCoroutine { continuation ->
        if (isUpdatedCache) {
            continuation.resume(state.value)
        } else {
            // A StateFlow hands its current value to a new collector, and the filter tests the
            // flag rather than the item, so the first value seen after the cache flag is set
            // resumes the caller; take(1) keeps the continuation from being resumed twice.
            val job = state.filter { isUpdatedCache }
                .take(1)
                .onEach { continuation.resume(it) }
                .launchIn(viewModelScope)
            // When the caller's withTimeout expires, the waiting collector is cancelled so it does
            // not outlive the request.
            continuation.invokeOnCancellation { job.cancel() }
        }
    }

    private suspend fun loadBanner(): BannerDto? {
        try {
            // Only the first banner is used; an empty list throws here, is logged and yields null,
            // which later becomes BannerState.Empty.
            return optionalRepository.loadHomeBanner().data[0]
        } catch (e: Exception) {
            log("loadBanner", e)
        }
        return null
    }

    private suspend fun loadDailyStretch() =
        lessonsRepository.getDailyLesson().dataSafely

    /**
     * Returns the cached lessons that cachedLessonsRepository keeps after filtering, and returns
     * an empty list on any error, so the downloaded row simply disappears.
     */
    private suspend fun loadDownloadLessons() = try {
        val cachedLessons = cacheRepository.getAll()
        cachedLessonsRepository.filterCached(cachedLessons)
    } catch (e: Exception) {
        emptyList<Lesson>()
    }

    suspend fun loadEvents():List<ScheduledEvent>{
        try {
            // Logged-out users have no schedule, so no request is made.
            if (!dataServicing.isLogged()) return emptyList()
            val res = optionalRepository.nextEvents()
            return res.data
        } catch (e: Exception) {
            log("loadEvents",e)
            return emptyList()
        }
    }

    /**
     * This loader has no catch of its own, so a failure here is thrown out of awaitAll in resume.
     */
    suspend fun loadFavourites():List<Lesson>{
        val response = favouriteRepository.getFavourites()
        val data = response.dataSafely
        return data ?: emptyList()
    }

    suspend fun loadJoinedChallenges():List<JoinedChallengeWrapper>{
        try {
            var response :List<JoinedChallengeWrapper> = emptyList()
            // Joined programs exist only for logged-in users; a non-empty result replaces the
            // local store, which resume's first update reads through
            // userProgramsRepository.getAll(). An empty result leaves the stored programs in
            // place.
            if(isLogged()) response = challengesRepository.joinedChallenges().data
            try {
                if (response.isNotEmpty()) userProgramsRepository.replaceAll(response)
                return response
            } catch (e:Exception){
                log("loadJoinedChallenges",e)
                return emptyList()
            }
        } catch (e: Exception) {
            log("loadJoinedChallenges",e)
            return emptyList()
        }
    }

    suspend fun loadNewClasses():List<Lesson>{
        try {
            val response = lessonsRepository.getNewLessons()
            try {
                // Each lesson's isHaveAccess is set in place from the current subscription before
                // the list is returned.
                return response.data.items.map { it.also { el ->
                    el.isHaveAccess = appState.isHasActiveAccess()
                } }
            } catch (e: Exception) {
                return emptyList()
            }
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Everything network-bound runs only when a connection is available; the help-popup check at
     * the end runs in every case.
     */
    private fun resume() {
        if (applicationContext.isNetworkAvailable()) {
            // Remote config is refreshed first, so maintenance text can change as soon as the new
            // values are active.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task -> onResumeResult(task) }
            viewModelScope.launch(Dispatchers.IO) {
                // A fast first update from local sources: login and access flags, stored joined
                // programs and downloaded lessons, with new classes rewrapped so their access
                // reflects the current subscription.
                _state.update { current ->
                    current.copy(
                        isLoading = false,
                        isLogged = appState.isLogged(),
                        isHasAccess = appState.isHasActiveAccess(),
                        joinedPrograms = userProgramsRepository.getAll(),
                        newClasses = current.newClasses.map { it.lesson.toWrapper() },
                        downloadedClasses = loadDownloadLessons()
                            .map { LessonCellData(it, true, appState.isHasActiveAccess()) },
                        maintenance = getMaintenance(),
                    )
                }
            }

            // The six loaders run concurrently in this scope and awaitAll waits for all of them,
            // so the state update below happens once, after the slowest request.
            viewModelScope.launch {
                val map = listOf(
                    async { loadBanner() },
                    async { loadEvents() },
                    async { loadJoinedChallenges() },
                    async { loadDailyStretch() },
                    async { loadNewClasses() },
                    async { loadFavourites() },
                ).awaitAll()
                // Results are indexed in the order of the async calls above
                val update = map[3] as? Lesson
                // filterIsInstance keeps only elements of the expected type, so the casts to List
                // cannot fail for these list-returning loaders.
                val newClasses = (map[4] as List<*>).filterIsInstance<Lesson>()
                val usefulAdvices = (map[5] as List<*>).filterIsInstance<Lesson>()
                val banner = map[0] as? BannerDto
                val joinedChallenges = (map[2] as List<*>).filterIsInstance<JoinedChallengeWrapper>()
                val schedules = (map[1] as List<*>).filterIsInstance<ScheduledEvent>()

                // Positional arguments follow the fields init reads back: daily lesson id,
                // favourite ids, new class ids, banner JSON, event JSON and joined programs.
                // Events go into a Set, so identical JSON entries collapse into one.
                val cache = HomeCache(
                    update?.id,
                    usefulAdvices.map { it.id },
                    newClasses.map { it.id },
                    banner?.let { gson.toJson(it) },
                    schedules.map { gson.toJson(it) }.toSet(),
                    joinedChallenges
                )
                // The cache is saved before the state is replaced, so the next launch's init
                // starts from this data.
                dataServicing.saveHomeCache(cache)

                _state.update { current ->
                    current.copy(
                        isLoading = false,
                        dailyLesson = update,
                        bannerState = banner?.toBannerState() ?: BannerState.Empty,
                        newClasses = newClasses.map { it.toWrapper() },
                        favoritesClasses = usefulAdvices.map { it.toWrapper() },
                        events = schedules,
                        joinedPrograms = joinedChallenges,
                        isHasAccess = appState.isHasActiveAccess(),
                        downloadedClasses = loadDownloadLessons()
                            .map { LessonCellData(it, true, appState.isHasActiveAccess()) },
                    )
                }
            }

            updateInvites()

            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    offlineSyncManager.syncWatchVideo()
                }
            }

            viewModelScope.launch {
                // The short delay gives a deep-link handler time to set State.inviteHash before it
                // is read.
                delay(300)
                if (State.inviteHash != null && isLogged()) {
                    // The hash is cleared before handling, so a later resume does not process the
                    // same invite again.
                    val invHash = State.inviteHash!!
                    State.inviteHash = null
                    log("hash invite: $invHash")
                    viewModelScope.launch(Dispatchers.IO) {
                        InviteHashHandler(this@HomeScreenViewModel, invHash)(this)
                    }
                } else if (State.inviteHash != null && !isLogged()) {
                    viewModelScope.launch {
                        LoginEffectEmitter(this@HomeScreenViewModel)()
                    }

                }
            }
        }
        // The popup is shown at most once: it needs the tabs to have been closed earlier, and it
        // marks itself as shown before the state flag is raised.
        if (!dataServicing.isScreenLocalShowed("help_me_feature_popup1")) {
            val closed = dataServicing.isScreenLocalShowed("TABS_WAS_CLOSED")
            if (closed) {
                dataServicing.showLocalScreen("help_me_feature_popup1")
                _state.update {
                    it.copy(
                        isShowNewProgramsPopup = true
                    )
                }
            }
        }
    }

    // Refreshes the maintenance info once the resume request completes.
    private fun onResumeResult(result: Any) {
        _state.update { it.copy(maintenance = getMaintenance()) }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    /**
     * The screen key combines the number and the user id; for number 2 and user id 15 it is
     * "winner2,15".
     */
    private fun showWinners(num: Int) {
        dataServicing.showScreen("winner$num,${appState.user?.id}")
    }

    fun clearCompetitionId() {
        inviteCompetitionId = null
    }

    /**
     * Replays a pending invite, typically after the user signs in following a SignForInvite
     * effect.
     */
    fun inviteShow() {
        inviteCompetitionId?.let {
            inviteShow(it)
        }
    }

    fun isLessonCached(lesson: Lesson): Boolean {
        return cachedLessonsRepository.isCached(lesson)
    }

    fun isLogged(): Boolean {
        return dataServicing.isLogged()
    }

    fun openEvent(event: ScheduledEvent) {
        if (openEventIsLoading) return
        openEventIsLoading = true

        // An event that already carries its lesson opens without any lookup; the event itself is
        // attached only while it is not completed.
        if (event.lesson != null) {
            viewModelScope.launch {
                _effect.emit(
                    HomeContract.Effect.OpenLesson(OpenLessonData(event.lesson!!.map(), event.takeIf { !event.completed }))
                )
                openEventIsLoading = false
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // Offline, only a lesson already in the local cache can be opened; otherwise the
                // offline message is shown.
                if (!applicationContext.isNetworkAvailable()) {
                    val lesson = cacheRepository.get(event.getLessonId())
                    if (lesson != null) {
                        _effect.emit(
                            HomeContract.Effect.OpenLesson(OpenLessonData(lesson, event.takeIf { !event.completed }))
                        )
                        openEventIsLoading = false
                    } else {
                        _effect.emit(HomeContract.Effect.ShowOfflineMessage)
                        openEventIsLoading = false
                    }
                    return@launch
                }

                runCatching {
                    // Online, the lesson is fetched by id; any failure becomes a ShowError effect
                    // rather than an exception.
                    lessonsRepository.lesson(event.getLessonId()).data
                }.onSuccess {
                    _effect.emit(
                        HomeContract.Effect.OpenLesson(OpenLessonData(it, event.takeIf { !event.completed }))
                    )
                }.onFailure {
                    _effect.emit(HomeContract.Effect.ShowError(it))
                }
                openEventIsLoading = false
            }
        }
    }

    fun openLessonIfExist(lessonId: Int) {
        log("openLessonIfExist")
        viewModelScope.launch {
            runCatching {
                // Searches the new classes, favourites, daily lesson and downloaded lists in that
                // order and takes the first lesson with a matching id. If none matches, the !!
                // throws and the onFailure branch shows the generic lessons error.
                val state = _state.value
                (state.newClasses.map { it.lesson } + state.favoritesClasses.map { it.lesson } + state.dailyLesson +
                    state.downloadedClasses.map { it.lesson }).firstOrNull { it?.id == lessonId }!!
            }.onSuccess {
                _effect.emit(HomeContract.Effect.OpenLesson(OpenLessonData(it, null)))
            }.onFailure {
                _effect.emit(
                    HomeContract.Effect.ShowError(Exception(stringExtractorUtil.getString(R.string.lessons_unknown_error)))
                )
            }
        }
    }

    private fun BannerDto.toBannerState(): BannerState {
        try {
            // Tablet is judged by width in dp: more than 840 in landscape or more than 600 in
            // portrait. A 700dp width therefore counts as a tablet in portrait but not in
            // landscape.
            val isTablet = with(applicationContext.resources.configuration) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) screenWidthDp > 840 else screenWidthDp > 600
            }

            return when (type) {
                BannerType.IMAGE -> {
                    // Prefers the tablet image on tablets and the mobile image elsewhere, falling
                    // back to the other one; if neither exists the URL is empty.
                    val mobileImage = if (isTablet) tabletImage ?: mobileImage else mobileImage ?: tabletImage
                    BannerState.PhotoBanner(
                        imageUrl = mobileImage ?: "",
                        openLink = actionLink.asUriPlusApiKey()
                    )
                }

                BannerType.VIDEO -> {
                    val mobileImage = if (isTablet) tabletImage ?: mobileImage else mobileImage ?: tabletImage
                    // A video banner whose link contains "web=true" is shown as a photo banner
                    // that opens the link instead of playing a video.
                    if (actionLink.contains("web=true")) {
                        BannerState.PhotoBanner(
                            imageUrl = mobileImage ?: "",
                            openLink = actionLink.asUriPlusApiKey()
                        )
                    } else {
                        BannerState.VideoBanner(
                            imageUrl = mobileImage ?: "",
                            videoLink = actionLink.asUriPlusApiKey()
                        )
                    }

                }
            }
        }catch (_:Exception){
            // Any error while building the banner hides it instead of failing the state update.
            return BannerState.Empty

        }

    }

    /**
     * A lesson counts as bought when the user has active access or the lesson itself is available;
     * these cells are never marked as downloaded.
     */
    private fun Lesson.toWrapper(): LessonCellData {
        val hasAccess = appState.isHasActiveAccess() || isAvailable
        return LessonCellData(this, false, hasAccess)
    }

    /**
     * Records that the invite for this competition was shown, which sends inviteShow down the
     * lookup path instead of registering the invite again.
     */
    fun showInvite(id: String) {
        dataServicing.setInviteShowed(id)
    }

    fun showNewHelpMePopup() {
        log("showNewHelpMePopup")
        if (!dataServicing.isScreenLocalShowed("help_me_feature_popup1") && dataServicing.isScreenLocalShowed(
                "TABS_WAS_CLOSED"
            )
        ) {
            dataServicing.showLocalScreen("help_me_feature_popup1")
            _state.update { it.copy(isShowNewProgramsPopup = true) }
        }
    }

    fun trackReviewDialogShow() {
        dataServicing.showScreen("REVIEW_SCREEN")
    }

    override fun event(event: HomeContract.Event) {
        log("HomeScreenViewModel.event(${event.javaClass.simpleName}})")
        when (event) {
            HomeContract.Event.ChangeLikeDailyLesson -> {
                val lesson = state.value.dailyLesson ?: return
                changeLesson(lesson)
            }

            is HomeContract.Event.OpenLesson -> {
                openLessonIfExist(event.lesson.id)
            }

            HomeContract.Event.StartTraining -> {
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.StartTraining)
                }
            }

            HomeContract.Event.OnResume -> resume()
            is HomeContract.Event.OpenLink -> {
                // Link taps are handled only for photo banners, and not at all while
                // isNotClickableHomeBanner is set; with a video banner this event does nothing.
                if (state.value.bannerState is BannerState.PhotoBanner) {
                    if (isNotClickableHomeBanner) return
                    runCatching {
                        val action = BehavioralActions.OpenLink(true, event.link.toString())
                        BehavioralActionEvent(action)
                    }
                    // Competition invite links are handled in the view model through inviteShow;
                    // every other link goes to the UI as an OpenLink effect.
                    val link = DeepLink.parse(event.link.toString())
                    if (link is DeepLink.InviteCompetition && link.competitionId != null) {
                        inviteShow(link.competitionId)
                    } else {
                        viewModelScope.launch {
                            _effect.emit(HomeContract.Effect.OpenLink(event.link))
                        }
                    }
                }
            }

            is HomeContract.Event.DeleteEvent -> {
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.ConfirmEventRemove(event.wrapper))
                }
            }

            is HomeContract.Event.EventSelected -> {
                // Rest-day stubs show the rest message, open events go through openEvent, and
                // completed events open their cached lesson without attaching the event.
                if (!event.wrapper.event.completed) {
                    if (event.wrapper.event.isRestStub()) {
                        viewModelScope.launch {
                            _effect.emit(HomeContract.Effect.ShowRestDay)
                        }
                    } else {
                        openEvent(event.wrapper.event)
                    }
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        runCatching {
                            // If the completed event's lesson is not cached, the !! throws inside
                            // runCatching and nothing opens.
                            val lesson = cacheRepository.get(event.wrapper.event.getLessonId())!!
                            _effect.emit(HomeContract.Effect.OpenLesson(OpenLessonData(lesson, null)))
                        }
                    }
                }
            }

            HomeContract.Event.OpenAllFavorites -> {
                viewModelScope.launch {
                    runCatching {
                        trackEventsRepository.track("open-all-favorites")
                    }
                    _effect.emit(HomeContract.Effect.OpenAllFavorites)
                }
            }

            is HomeContract.Event.ShowWinners -> showWinners(event.id)
            HomeContract.Event.OpenAllNewClasses -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-all-new-classes")
                    }
                }
                viewModelScope.launch {
                    val lessons = state.value.newClasses.map { it.lesson }
                    _effect.emit(HomeContract.Effect.OpenAllNewClasses(lessons))
                }
            }

            is HomeContract.Event.StartSchedule -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("add-class-to-schedule")
                    }
                }
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.Schedule(event.lesson))
                }
            }

            is HomeContract.Event.OpenProgram -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("click-program-details")
                    }
                }
                viewModelScope.launch(Dispatchers.IO) {
                    // An already joined program opens with its wrapper. Otherwise a cached
                    // challenge opens as a plain program, and if neither exists nothing happens.
                    val wrapper = state.value.joinedPrograms.find {
                        it.program.id == event.programId
                    }
                    if (wrapper != null) {
                        _effect.emit(HomeContract.Effect.OpenJoinedProgram(wrapper))
                        return@launch
                    }
                    runCatching {
                        val challenge = cacheRepository.getChallenge(event.programId) ?: return@launch
                        _effect.emit(HomeContract.Effect.OpenProgram(challenge))
                    }
                }
            }

            is HomeContract.Event.DeleteEventConfirmed -> {
                deleteScheduledEvent(event.wrapper.event)
            }

            is HomeContract.Event.EventScheduled -> {
                // A newly scheduled event is appended and the list is re-sorted, keeping the
                // earliest start_time first.
                _state.update { it.copy(events = (it.events + event.event).sortedBy { it.start_time }) }
            }

            HomeContract.Event.OpenAllDownloaded -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-all-downloaded")
                    }
                }
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.OpenAllDownloaded)
                }
            }

            HomeContract.Event.OpenDaily -> {
                viewModelScope.launch {
                    runCatching {
                        // Waits up to 10 seconds for the cached home data; on timeout, or if no
                        // daily lesson is present, runCatching ends the handler without an effect.
                        val state = withTimeout(10_000) { getUpdatedData() }
                        val lesson = state.dailyLesson ?: return@launch
                        _effect.emit(HomeContract.Effect.OpenLesson(OpenLessonData(lesson, null)))
                    }
                }
            }

            HomeContract.Event.OpenMyClass -> {
                viewModelScope.launch {
                    runCatching {
                        val state = withTimeout(10_000) { getUpdatedData() }
                        // With no joined programs it opens the earliest scheduled event, and with
                        // exactly one it opens that program's uncompleted event with the lowest
                        // challenge_day, a null day counting as 0. With two or more, nothing
                        // opens.
                        when (state.joinedPrograms.size) {
                            0 -> {
                                if (state.events.isNotEmpty()) {
                                    val event = state.events.minBy { it.start_time }
                                    openEvent(event)
                                }
                            }

                            1 -> {
                                // Days 3, 1 and null compare as 3, 1 and 0, so the event with a
                                // null day is picked. If every event is completed, minBy throws on
                                // the empty list and runCatching drops it.
                                state.joinedPrograms.firstOrNull()?.events
                                    ?.filter { !it.completed }
                                    ?.minBy { it.challenge_day ?: 0 }
                                    ?.let { event ->
                                        openEvent(event)
                                    }
                            }
                        }
                    }
                }
            }

            is HomeContract.Event.SendError -> {
                crashLoggerRepository.sendError(event.error)
            }

            HomeContract.Event.CloseNewProgramsPopup -> {
                // Closing the popup hides it at once; the search effect follows in a coroutine.
                _state.update {
                    it.copy(isShowNewProgramsPopup = false)
                }
                viewModelScope.launch {
                    emitShowSearch()
                }
            }

            HomeContract.Event.BannerClicked -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("banner-click")
                    }
                }
            }

            HomeContract.Event.OpenDailyLesson -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-daily-class")
                    }
                }
            }

            HomeContract.Event.OpenScheduledClass -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-planned-class")
                    }
                }
            }

            HomeContract.Event.RemoveScheduledClass -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("remove-class-from-schedule")
                    }
                }
            }

            HomeContract.Event.OpenProgramClass -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-program-class")
                    }
                }
            }

            is HomeContract.Event.OpenClassWithEventName -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track(event.name)
                    }
                }
            }
        }
    }

    /**
     * Logged-out users get their competition id stored and, after a short delay, a SignForInvite
     * effect. Logged-in members are taken to the competitions tab with the competition set for
     * scrolling; other users see the invite.
     */
    fun inviteShow(competitionId: String) {
        if (!isLogged()) {
            inviteCompetitionId = competitionId
            viewModelScope.launch {
                delay(200)
                _effect.emit(HomeContract.Effect.SignForInvite)
            }
        } else {
            viewModelScope.launch {
                val isMemberOfCompetition = competitionRepository.isConnectedToCompetition(competitionId)
                if (isMemberOfCompetition) {
                    // The scroll target is set before the back-stack emission, so the competitions
                    // tab can read it when it opens.
                    HostNavigationKostil.INSTANCE.competitionIdForScroll = competitionId
                    hostBackStack.emit(HostBackStack.CompetitionsTab)
                } else {
                    if (dataServicing.isInviteShowed(competitionId)) {
                        try {
                            // For an invite that has already been shown, the invite is rebuilt
                            // from the user's competitions. A missing competition or invite throws
                            // inside the try and nothing is shown.
                            val competition =
                                competitionRepository.getMyCompetitionsWithInvites().data.first { it.id == competitionId }
                            val shortInvite = competition.invite!!
                            val invite = InviteV2(
                                id = shortInvite.id,
                                status = shortInvite.status.name,
                                competition = competition
                            )
                            _effect.emit(HomeContract.Effect.OnInvitationByHashChange(invite))
                        } catch (_: Throwable) {
                        }
                    } else {
                        kotlin.runCatching {
                            // A first-time invite is registered with the server, and the returned
                            // invite is emitted; a failed request is dropped.
                            competitionRepository.registerInvite(competitionId).data
                        }.getOrNull()?.let {
                            _effect.emit(HomeContract.Effect.OnInvitationByHashChange(it))
                        }
                    }
                }
            }
        }
    }

    fun updateInvites() {
    }

    fun seekInvite(inviteId: String) {
    }

    fun updateUser() {
        viewModelScope.launch {
        }
    }
}
