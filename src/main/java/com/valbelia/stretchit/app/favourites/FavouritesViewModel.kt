/*
 * Backs a favourites list screen by loading the user's favourite lessons through FavoritesUseCase,
 * filtering them with the current FilterConfig and publishing them as LessonCellData in
 * lessonsData. One-off outcomes such as opening a lesson, leaving the screen or reporting an error
 * go out through actionState. The allLessons cache is shared by removal, opening and
 * recalculation, and every path ends by calling recalculateShowItems. The upgrade button state is
 * derived separately in init from the user and subscription flows.
 */
package com.valbelia.stretchit.app.favourites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.filtered
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.packages.UserSubscriptionChecker
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.modules.domain.remove
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class FavouritesViewModel(
    private val cachedLessonsRepository: CachedLessonsRepository,
    val state: State,
    internal val dataServicing: DataServicing,
    private val favoritesUseCase: FavoritesUseCase,
    private val stringExtractorUtil: StringExtractorUtil,
    private val trackEventsRepository: TrackEventsRepository
) : ViewModel() {

    /**
     * Read by recalculateShowItems on every rebuild; resume refreshes it from
     * FilterActivity.lastLessonsFilter.
     */
    val filter = MutableStateFlow<FilterConfig?>(null)

    private var allLessons = listOf<Lesson>()
    /**
     * updateAndOpen clears this so that the next resume skips one reload and only sets the flag
     * back to true.
     */
    private var isNeedResume = true
    private var downloadIds = listOf<String>()
    /**
     * Set by fetchLessons, because both success and failure can return an empty list; callers
     * check it right after the call.
     */
    private var lastFetchFailed = false

    val upgradeButtonState: MutableLiveData<UserSubscription> = MutableLiveData(UserSubscription.UNKNOWN)
    val lessonsData = MutableStateFlow<Data<List<LessonCellData>>>(Data.loading())
    /**
     * Uses the default configuration with no replay, so an action emitted while nothing is
     * collecting is not delivered later.
     */
    val actionState = MutableSharedFlow<LessonsAction>()

    private fun fetchDownloadIds() = cachedLessonsRepository.fullyDownloadedVideos

    private suspend fun fetchLessons(): List<Lesson> {
        // Keeps the previously shown items while the reload runs.
        lessonsData.value = Data.loading(lessonsData.value.data)
        lastFetchFailed = false
        return try {
            favoritesUseCase.getFavourites().data as List<Lesson>
        } catch (e: Exception) {
            // The error state replaces any shown data, and the empty list returned here becomes
            // allLessons.
            lastFetchFailed = true
            lessonsData.value = Data.error(e)
            listOf()
        }
    }

    private fun recalculateShowItems() {
        runCatching {
            lessonsData.value = Data.success(
                allLessons.filtered(filter.value)
                    .map {
                        // A lesson counts as bought only when the user is logged in and either the
                        // lesson is available or the user has active access.
                        LessonCellData(
                            lesson = it.copy(),
                            downloaded = cachedLessonsRepository.isCached(it),
                            isBought = state.isLogged() && (it.isAvailable || state.isHasActiveAccess())
                        )
                    }
            )
        }.onFailure {
            // On failure lessonsData keeps whatever value it had before.
            log("recalculateShowItems", it)
        }
    }

    fun getLessons() = allLessons

    /**
     * Removes the lesson from favourites remotely and drops it locally only on success. For
     * example, with one favourite left, a successful removal empties allLessons and emits Exit;
     * with three, it emits None.
     */
    fun changeLesson(lesson: Lesson){
        viewModelScope.launch {
            val result = kotlin.runCatching {
                favoritesUseCase.removeFromFavourites(lesson.id)
            }
            if (result.isSuccess){
                allLessons = allLessons.filter {
                    it.id != lesson.id
                }
                recalculateShowItems()
                if (allLessons.isEmpty()){
                    actionState.emit(LessonsAction.Exit)
                } else {
                    actionState.emit(LessonsAction.None)
                }
            }
            result.onFailure {
                actionState.emit(LessonsAction.Error(it))
            }
        }
    }

    fun isCanOpen() = state.isHasActiveAccess()
    fun isLogged() = dataServicing.isLogged()

    /**
     * The cached files are removed at once, and the list is rebuilt on IO so the downloaded flags
     * reflect the removal.
     */
    fun deleteFromDisk(lesson: Lesson) {
        cachedLessonsRepository.remove(lesson.videoVariants.filterNotNull())

        viewModelScope.launch(Dispatchers.IO) {
            downloadIds = fetchDownloadIds()
            recalculateShowItems()
        }
    }

    /**
     * When favourites are already loaded, the id is resolved right away; otherwise the flow below
     * waits for the first non-empty list and resolves it once.
     */
    fun openLesson(id: Int) {
        if (allLessons.isNotEmpty()) {
            val lesson = allLessons.firstOrNull { it.id == id }
            viewModelScope.launch {
                actionState.emit(lesson?.let {
                    LessonsAction.OpenLesson(
                        it
                    )
                } ?:
                LessonsAction.Error(Exception(stringExtractorUtil.getString(R.string.favouriteErrorOpenLesson))))
            }
            // Prevents the waiting flow from also being started.
            return
        }

        // Wait until the favourites are loaded, then open the requested lesson
        lessonsData.filter { !it.data.isNullOrEmpty() }
            .take(1)
            .onEach { data ->
                val lesson = data.data?.firstOrNull { it.lesson.id == id }?.lesson
                // An id missing from the loaded list produces an error action instead of opening
                // anything.
                actionState.emit(lesson?.let { LessonsAction.OpenLesson(it) } ?:
                LessonsAction.Error(Exception(stringExtractorUtil.getString(R.string.favouriteErrorOpenLesson))))
            }.launchIn(viewModelScope)
    }

    fun resume() {
        filter.value = FilterActivity.lastLessonsFilter
        if (isNeedResume) {
            // Returning from a lesson, or being logged out, keeps the current items visible during
            // loading; otherwise the list is cleared.
            lessonsData.value = Data.loading(
                if (LessonsActivity.isFromLesson || !isLogged()){
                    lessonsData.value.data
                }else{
                    null
                }
            )
            // Reset here so that only the first resume after returning from a lesson keeps the old
            // items.
            LessonsActivity.isFromLesson = false
            viewModelScope.launch {
                allLessons = withContext(Dispatchers.Default) {
                    fetchLessons()
                }
                downloadIds = withContext(Dispatchers.Default) {
                    fetchDownloadIds()
                }
                // After a failure, fetchLessons has already published the error, and rebuilding
                // would overwrite it with an empty success.
                if (!lastFetchFailed) {
                    recalculateShowItems()
                }
            }
        } else {
            isNeedResume = true
        }
    }

    fun setFreeSign(action: RequireAction) {
        dataServicing.setRequireAction(action)
    }

    init {
        // Users that are null or have id 0 are skipped. combine waits for both flows to emit, then
        // recomputes whenever either one changes.
        state.userFlow.filter { it != null && it.id != 0 }
            .combine(state.subs) { user, subs -> user to subs }
            .onEach { (user, subs) ->
                upgradeButtonState.value =
                    UserSubscriptionChecker.getUserStatus(user ?: User(), subs)
            }.launchIn(viewModelScope)
    }

    fun trackOpenClass(){
        viewModelScope.launch(Dispatchers.IO) {
            // Tracking failures are swallowed so they never affect the screen.
            runCatching {
                trackEventsRepository.track("open-favorite-class")
            }
        }
    }

    fun updateAndOpen(id: Int) {
        // Stops the following resume from triggering a second reload on top of this one.
        isNeedResume = false
        recalculateShowItems()
        lessonsData.value = Data.loading()
        viewModelScope.launch {
            allLessons =  fetchLessons()
            if (lastFetchFailed) {
                actionState.emit(LessonsAction.Error(Exception(stringExtractorUtil.getString(R.string.favouriteErrorOpenLesson))))
            } else {
                recalculateShowItems()
                // After a successful fetch that returned lessons, openLesson takes its immediate
                // branch; if the fetch returned no lessons, it waits for a later non-empty load.
                openLesson(id)
            }
        }
    }
}
