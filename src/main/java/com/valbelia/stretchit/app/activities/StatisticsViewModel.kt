/*
 * Backs the statistics screen by publishing achievements, recent trainings, media and period
 * figures through flows that the UI observes. On creation it fills these flows from the cache.
 * `update()` refreshes them from the network in parallel, writes the results back to the cache,
 * and recomputes the status progress from the user's bonuses. `resume()` must run before
 * `updatePeriod` can show figures, because it stores the per-period statistics that `updatePeriod`
 * reads. Lesson opening, achievement removal and media upload report their progress through shared
 * flows as loading, success or error.
 */
package com.valbelia.stretchit.app.activities

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.collect.ImmutableList
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.dataset.ActivityNavigateState
import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics
import com.valbelia.stretchit.app.activities.dataset.SyncData
import com.valbelia.stretchit.app.competitions_tab.views.fromUTCDate
import com.valbelia.stretchit.app.point_status.Rel
import com.valbelia.stretchit.app.point_status.StatusShowItem
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.Period
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserStatus
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository
import com.valbelia.stretchit.core_lib.modules.domain.NoInternetException
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.utils.NetworkUtils
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.fullmmss
import com.valbelia.stretchit.utils.ViewScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class StatisticsViewModel(
    private val state: State,
    private val mimeTypeApi: MimeTypeApi,
    private val achievementRepository: AchievementRepository,
    private val eventRepository: EventRepository,
    private val userRepository: UserRepository,
    private val lessonsRepository: LessonsRepository,
    private val mediaRepository: MediaRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val cacheRepository: CacheRepository,
    private val networkRepository: NetworkRepository,
) : ViewModel() {

    /**
     * Holds the per-period statistics stored by the last successful `resume()`; while it is null,
     * `updatePeriod` leaves the figures untouched.
     */
    private var userData: Period? = null

    /**
     * `trainings` and `achievements` hold at most three items, while `media` holds the whole list.
     * `achievements` starts as null rather than empty, so the UI can tell that the cache has not
     * loaded yet.
     */
    val trainings = MutableStateFlow<ImmutableList<ScheduledEvent>>(ImmutableList.of())
    val achievements = MutableStateFlow<ImmutableList<Achievement>?>(null)
    val media = MutableStateFlow<ImmutableList<Media>>(ImmutableList.of())
    val statistics = MutableStateFlow(ActivityStatistics.empty)
    /**
     * While an upload is running this is true, so `loadMedia` returns null and `update()` neither
     * replaces the media list nor caches it.
     */
    private var isUpdateAfterUploadNewPhoto = false

    val navigateState = MutableStateFlow(ActivityNavigateState())

    /**
     * Carries one-off errors, either a `NoInternetException` from `update()` or an upload failure.
     */
    private val _effect = MutableSharedFlow<Any>()
    val effect: SharedFlow<Any> = _effect.asSharedFlow()

    val openLesson = MutableSharedFlow<Data<OpenLessonData>>()
    val removeAction = MutableSharedFlow<Data<Unit>>()

    /**
     * Remembers the last event passed to `openEvent`, so `openIfExist` can reopen it by id.
     */
    private var eventToOpen: ScheduledEvent? = null

    init {
        viewModelScope.launch {
            val myAchievements = cacheRepository.loadCachedAchievements()
            val trainingsHistory = cacheRepository.loadCachedTrainingsHistory()
            val cachedMedia = cacheRepository.loadCachedMedia()

            // Achievements titled "Other" are dropped and the rest are sorted newest first. For
            // example, five cached achievements with one "Other" leave four, three are shown, and
            // the navigation flag becomes true.
            val sortedAchievements = myAchievements.filter { it.title != "Other" }.sortedByDescending { it.date_of_achievement }

            achievements.emit(ImmutableList.copyOf(sortedAchievements.take(3)))
            trainings.emit(ImmutableList.copyOf(trainingsHistory.take(3)))
            media.emit(ImmutableList.copyOf(cachedMedia))

            // The flag is true when more than three listable cached achievements exist, since only
            // the first three are shown.
            navigateState.update { it.copy(sortedAchievements.size > 3) }
        }
    }

    private suspend fun loadAchievements(): List<Achievement> = achievementRepository.achievements().dataSafely ?: emptyList()

    /**
     * Each event's `start_time` is converted with `fromUTCDate`; a missing result gives an empty
     * list.
     */
    private suspend fun loadEvents(): List<ScheduledEvent> = eventRepository.eventsPage(4, 1).dataSafely?.map {
        it.copy(start_time = it.start_time.fromUTCDate())
    } ?: emptyList()

    /**
     * Null means "keep the current media", which is distinct from an empty list meaning the user
     * has no media.
     */
    private suspend fun loadMedia(): List<Media>? {
        if (isUpdateAfterUploadNewPhoto) return null
        return mediaRepository.getUserMedia().dataSafely ?: emptyList()
    }

    fun update() {
        // The outer `runCatching` only guards the launch itself. Failures inside the coroutine are
        // caught by the inner `runCatching` and dropped without any effect being emitted.
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    if (networkRepository.isOnline()) {
                        // `awaitAll` over mixed result types yields `List<Any?>`, so the casts
                        // below read results by index; the order of these `async` calls must match
                        // indices 0 to 3.
                        val syncData = listOf(
                            async { loadEvents() },
                            async { loadAchievements() },
                            async { loadMedia() },
                            async { NetworkUtils.isInternetAvailable() }
                        ).awaitAll()

                        val dataSync = SyncData(
                            (syncData[0] as List<*>).filterIsInstance<ScheduledEvent>(),
                            (syncData[1] as List<*>).filterIsInstance<Achievement>(),
                            (syncData[2] as? List<*>)?.filterIsInstance<Media>()
                        )
                        val isOnline = syncData[3] as Boolean

                        // The cache is written only when the second connectivity check also
                        // passes, but the flows below are updated either way.
                        if (isOnline) {
                            cacheRepository.cacheAchievements(dataSync.achievements)
                            dataSync.media?.let { cacheRepository.cacheMedia(it) }
                            cacheRepository.cacheTrainingsHistory(dataSync.events)
                        }

                        val sortedAchievements = dataSync.achievements.filter { it.title != "Other" }.sortedByDescending { it.date_of_achievement }

                        achievements.emit(ImmutableList.copyOf(sortedAchievements.take(3)))
                        trainings.emit(ImmutableList.copyOf(dataSync.events.take(3)))
                        if (dataSync.media != null) {
                            media.emit(ImmutableList.copyOf(dataSync.media))
                        }
                        // Replaces the whole navigation state, whereas `init` copies the existing
                        // one.
                        navigateState.emit(ActivityNavigateState(sortedAchievements.size > 3))
                    } else {
                        _effect.emit(NoInternetException())
                    }
                }
            }
        }
        // After starting the refresh, status progress and period figures are recomputed at once
        // from the cached user, then again with the fresh `selfUser` result. Without a cached
        // user, nothing below runs.
        val user = state.user ?: return
        showMode(user)
        updatePeriod(statistics.value.period)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { userRepository.selfUser().data }.onSuccess {
                showMode(it)
                updatePeriod(statistics.value.period)
            }
        }
    }

    private fun showMode(user: User) {
        val statuses = UserStatus.statuses.map { StatusShowItem.Status(it, relFor(user, it)) }
        val item = statuses.find { it.rel == Rel.AFTER }
        val current: String
        val progress: Int
        if (item != null) {
            // The target is the first status in `UserStatus.statuses` order whose range starts
            // above the user's points. For example, 300 bonuses against a status starting at 500
            // gives the message with 200 remaining and a progress of 300 / 500 * 100 = 60. With no
            // higher status, the max-level message and 100 are used.
            current = stringExtractorUtil.getString(R.string.status_target_msg, (item.value.from - user.bonuses).toString(), item.value.title)
            progress = (user.bonuses.toDouble() / item.value.from * 100).toInt().coerceIn(0, 100)
        } else {
            current = stringExtractorUtil.getString(R.string.status_max_level)
            progress = 100
        }
        statistics.update { it.copy(progress = progress, currentMode = current) }
    }

    /**
     * Returns BEFORE when points exceed the status range, AFTER when they are below it, and
     * CURRENT when they fall within it, including both bounds.
     */
    private fun relFor(user: User, status: UserStatus): Rel {
        val points = user.bonuses
        return when {
            points > status.to -> Rel.BEFORE
            points < status.from -> Rel.AFTER
            else -> Rel.CURRENT
        }
    }

    fun updatePeriod(value: StatisticPeriod) {
        // The analytics tap is sent only when the period actually changes, so refreshes with the
        // same period from `update()` and `resume()` are not logged.
        if (value != statistics.value.period) {
            sendTapButtonEvent(
                ViewScreens.STATISTICS, when (value) {
                    StatisticPeriod.WEEK -> "filter-this-week"
                    StatisticPeriod.MONTH -> "filter-this-month"
                    StatisticPeriod.YEAR -> "filter-this-year"
                    StatisticPeriod.ALL -> "filter-total"
                })
        }
        runCatching {
            // Looks up the period by its tag. A missing entry or a null `userData` leaves
            // `statistics` unchanged, including its `period`, so the selection does not switch.
            val data = userData?.get(value.tag) ?: return@runCatching
            statistics.update {
                it.copy(
                    status = try {
                        stringExtractorUtil.getString(state.user!!.status.resTitle)
                    } catch (e: Exception) {
                        state.user!!.status.title
                    },
                    duration = data.durations.fullmmss(),
                    bonuses = "${data.bonuses}".reversed().chunked(3).joinToString(
                        ","
                    ).reversed(),
                    calories = "${data.calories}".reversed().chunked(3)
                        .joinToString(",").reversed(),
                    period = value
                )
            }
        }
    }

    fun openIfExist(id: Int) {
        // Reopens only when the id matches the event most recently passed to `openEvent`.
        if (eventToOpen != null && id == eventToOpen?.id) {
            eventToOpen?.also { openEvent(it) }
        }
    }

    fun openEvent(event: ScheduledEvent) {
        eventToOpen = event
        viewModelScope.launch(Dispatchers.IO) {
            openLesson.emit(Data.loading())
            // Loading is emitted first, then either success wrapping the fetched lesson with a
            // null second field, or the error.
            runCatching { lessonsRepository.lesson(event.lessonId).data }
                .onSuccess { openLesson.emit(Data.success(OpenLessonData(it, null))) }
                .onFailure { openLesson.emit(Data.error(it)) }
        }
    }

    fun remove(achievement: Achievement) {
        // An achievement without an id is ignored and emits nothing.
        val id = achievement.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            removeAction.emit(Data.loading())
            // On success, a full `update()` is started before the success result is emitted.
            runCatching { achievementRepository.deleteAchievement(id).data }
                .onSuccess { update(); removeAction.emit(Data.success(Unit)) }
                .onFailure { removeAction.emit(Data.error(it)) }
        }
    }

    fun uploadMedia(imageUri: Uri) {
        val fileToUpload = uriToFile(imageUri)
        val mimeType = mimeTypeApi.get(imageUri)
        val requestBody = fileToUpload.asRequestBody(mimeType)
        val fileName = fileToUpload.name
        val mediaPart =
            MultipartBody.Part.createFormData("media[binaryContent]", fileName, requestBody)
        // Set before the coroutine starts, so any `update()` issued during the upload keeps the
        // current media list.
        isUpdateAfterUploadNewPhoto = true
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { mediaRepository.upload(mediaPart).data }
                .onSuccess {
                    try {
                        val list = media.value.toMutableList()
                        // The uploaded item is placed first, ahead of the existing media.
                        list.add(0, it)
                        media.emit(ImmutableList.copyOf(list))
                    } catch (e: Exception) {
                        // a failed local list update is ignored
                    }
                }
                .onFailure { _effect.emit(it) }
            // Cleared after both success and failure, so later refreshes load media again.
            isUpdateAfterUploadNewPhoto = false
        }
    }

    fun addAchievement(achievement: Achievement) {
        // The new achievement is merged, filtered, sorted and trimmed to three exactly as in
        // `init`; a null list counts as empty. Media is then reloaded without checking the upload
        // flag, and failures are ignored.
        achievements.value = ImmutableList.copyOf((achievements.value.orEmpty() + achievement).filter { it.title != "Other" }.sortedByDescending { it.date_of_achievement }.take(3))
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                mediaRepository.getUserMedia().dataSafely?.let {
                    media.emit(ImmutableList.copyOf(it))
                }
            }
        }
    }

    fun resume() {
        viewModelScope.launch {
            // If the request yields no period statistics, `userData` keeps its previous value and
            // the figures are not refreshed.
            val period =
                userRepository.selfUserInfo().dataSafely?.period_statistics ?: return@launch
            userData = period

            // Reapplies the currently selected period so the newly stored figures appear without a
            // tap event being sent.
            updatePeriod(statistics.value.period)
        }
    }

    fun isWebNeed() = state.isNeedWebUpdate()
}
