package com.valbelia.stretchit.app.home

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.isNetworkAvailable
import com.valbelia.stretchit.app.home.dataset.BannerState
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.dto.BannerType
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeScreenViewModel(
    private val applicationContext: Context,
    private val appState: State,
    private val dataServicing: DataServicing,
    private val cacheRepository: CacheRepository,
    private val lessonsRepository: LessonsRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val cachedLessonsRepository: CachedLessonsRepository,
    override val _state: MutableStateFlow<HomeContract.State>,
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Effect>() {
    private var inviteCompetitionId: String? = null

    @Volatile
    private var openEventIsLoading = false

    // Refreshes the maintenance info once the resume request completes.
    private fun onResumeResult(result: Any) {
        _state.update { it.copy(maintenance = getMaintenance()) }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    private fun showWinners(num: Int) {
        // The key is "winner<num>,<user id>", e.g. "winner2,15". Without a user it ends in "null".
        dataServicing.showScreen("winner$num,${appState.user?.id}")
    }

    fun clearCompetitionId() {
        inviteCompetitionId = null
    }

    fun inviteShow() {
        inviteCompetitionId?.let {
            inviteShow(it)
        }
    }

    fun isLessonCached(lesson: Lesson): Boolean {
        return cachedLessonsRepository.isCached(lesson)
    }

    internal fun getAppState(): State {
        return appState
    }

    fun isLogged(): Boolean {
        return dataServicing.isLogged()
    }

    fun openEvent(event: ScheduledEvent) {
        // Drops a second open request while one is still in flight; every branch below clears the
        // flag once its effect has been emitted.
        if (openEventIsLoading) return
        openEventIsLoading = true

        // An embedded lesson opens without any fetch. A completed event is passed as null so the
        // opened lesson is not tied to it.
        if (event.lesson != null) {
            viewModelScope.launch {
                _effect.emit(
                    HomeContract.Effect.OpenLesson(OpenLessonData(event.lesson!!.map(), event.takeIf { !event.completed }))
                )
                openEventIsLoading = false
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // Offline, only the local cache is tried, and the return skips the network fetch.
                if (!isNetworkAvailable(applicationContext)) {
                    val lesson = cacheRepository.get(event.lessonId)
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

                // A failed fetch becomes an error effect. The flag is cleared after either
                // outcome.
                runCatching {
                    lessonsRepository.lesson(event.lessonId).data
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
        log(this, "openLessonIfExist")
        viewModelScope.launch {
            // The `!!` throws when no loaded list holds the id, so a missing lesson ends in the
            // unknown-error effect. The null-safe `it?.id` tolerates a null daily lesson.
            runCatching {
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
            // The tablet cutoff is 840dp in landscape and 600dp otherwise, so a 700dp-wide screen
            // counts as a tablet only in portrait.
            val isTablet = with(applicationContext.resources.configuration) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) screenWidthDp > 840 else screenWidthDp > 600
            }

            return when (type) {
                BannerType.IMAGE -> {
                    // Prefers the image for the current form factor and falls back to the other
                    // one. If both are null, the banner gets an empty URL.
                    val mobileImage = if (isTablet) tabletImage ?: mobileImage else mobileImage ?: tabletImage
                    BannerState.PhotoBanner(
                        imageUrl = mobileImage ?: "",
                        link = actionLink.asUriPlusApiKey()
                    )
                }

                BannerType.VIDEO -> {
                    val mobileImage = if (isTablet) tabletImage ?: mobileImage else mobileImage ?: tabletImage
                    // Video links carrying "web=true" are shown as photo banners instead of video
                    // banners.
                    if (actionLink.contains("web=true")) {
                        BannerState.PhotoBanner(
                            imageUrl = mobileImage ?: "",
                            link = actionLink.asUriPlusApiKey()
                        )
                    } else {
                        BannerState.VideoBanner(
                            imageUrl = mobileImage ?: "",
                            link = actionLink.asUriPlusApiKey()
                        )
                    }

                }
            }
        }catch (_:Exception){
            // Any exception while building the banner yields an empty banner instead of
            // propagating.
            return BannerState.Empty

        }

    }

    private fun Lesson.toWrapper(): LessonCellData {
        // The cell is accessible when the app state has active access or the lesson itself is
        // available.
        val hasAccess = appState.isHasActiveAccess || isAvailable
        return LessonCellData(this, false, hasAccess)
    }

    fun showInvite(id: String) {
        dataServicing.setInviteShowed(id)
    }

    fun showNewHelpMePopup() {
        log(this, "showNewHelpMePopup")
        // Shows the popup at most once, and only after "TABS_WAS_CLOSED" has been recorded. The
        // popup is marked shown before the state flag is raised.
        if (!dataServicing.isScreenLocalShowed("help_me_feature_popup1") && dataServicing.isScreenLocalShowed(
                "TABS_WAS_CLOSED"
            )
        ) {
            dataServicing.showLocalScreen("help_me_feature_popup1")
            _state.update { it.copy(showNewHelpMePopup = true) }
        }
    }

    fun trackReviewDialogShow() {
        dataServicing.showScreen("REVIEW_SCREEN")
    }
}
