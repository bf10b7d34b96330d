/*
 * Loads the lessons of one package, applies the current filter, and publishes them as cell data
 * through lessonsData, while one-off navigation and error events go out through actionState.
 * resume() drives loading: while no filter is set it first shows the cached list, then it always
 * runs a network fetch that falls back to the cache. Every path ends in recalculateShowItems,
 * which rebuilds lessonsData from allLessons and filter. Toggling a like or deleting downloads
 * patches that state and rebuilds it the same way. Separately, upgradeButtonState follows the user
 * and subscription flows from state.
 */
package com.valbelia.stretchit.app.lessons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.filtered
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.lessons.dataset.LessonNotFoundException
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.packages.UserSubscriptionChecker
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.remove
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.usecases.LessonsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.core_lib.dataset.Package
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

class LessonsViewModel(
    private val pack: Package,
    private val cachedLessonsRepository: CachedLessonsRepository,
    val dataServicing: DataServicing,
    var state: State,
    private val lessonsUseCase: LessonsUseCase,
    private val favouriteUseCase: FavoritesUseCase
) : BaseViewModel() {

    /**
     * Guards resume() so the first call switches lessonsData to Loading only once, keeping
     * whatever data it already holds.
     */
    @Volatile private var isInited = false
    val filter = MutableStateFlow<FilterConfig?>(null)

    @Volatile private var allLessons: List<Lesson> = emptyList()
    /**
     * updateAndOpen clears this so that the next resume() keeps the current list instead of
     * resetting lessonsData. That resume() then sets it back to true.
     */
    private var isNeedResume = true

    val upgradeButtonState = MutableLiveData(UserSubscription.UNKNOWN)

    private var downloadIds: List<String> = emptyList()

    val lessons: List<Lesson>
        get() = allLessons

    fun fetchDownloadIds(): List<String> {
        return cachedLessonsRepository.getFullyDownloadedVideos()
    }

    /**
     * Publishes Loading with the current items kept, then tries the first call. On failure it
     * publishes the error and retries with the same call fetchLessonsCache uses. If that also
     * fails it returns an empty list, which resume() stores in allLessons.
     */
    private suspend fun fetchLessons(): List<Lesson> {
        lessonsData.value = Data.loading(lessonsData.value.data)
        return try {
            lessonsUseCase.lessonsByPackage(pack.id, true).data.items
        } catch (e: Exception) {
            // The error stays visible until recalculateShowItems replaces it with a success value.
            lessonsData.value = Data.error(e)
            try {
                lessonsUseCase.lessonsByPackage(pack.id, false).data.items
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    private suspend fun fetchLessonsCache(): List<Lesson> {
        return try {
            lessonsUseCase.lessonsByPackage(pack.id, false).data.items
        } catch (e: Exception) {
            emptyList()
        }
    }

    val lessonsData = MutableStateFlow<Data<List<LessonCellData>>>(Data.loading())
    val actionState = MutableSharedFlow<LessonsAction>()


    /**
     * Searches allLessons at once when it is loaded. Otherwise it waits for the first non-empty
     * lessonsData emission and searches its cells. Either way it emits OpenLesson with eventId, or
     * Error with LessonNotFoundException.
     */
    fun openLesson(lessonId: Int, eventId: Int? = null) {
        if (allLessons.isNotEmpty()) {
            val findLesson = allLessons.find { it.id == lessonId }
            viewModelScope.launch {
                if (findLesson != null) {
                    actionState.emit(LessonsAction.OpenLesson(findLesson, eventId))
                } else {
                    actionState.emit(LessonsAction.Error(LessonNotFoundException()))
                }
            }
        } else {
            // Wait until the lessons have been loaded
            lessonsData
                .filter { !it.data.isNullOrEmpty() }
                .take(1)
                .onEach {
                    // Only the first non-empty list is checked. If that list lacks the id, Error
                    // is emitted even if a later load would contain the lesson.
                    it.data?.find { it.lesson.id == lessonId }?.lesson?.let {
                        actionState.emit(LessonsAction.OpenLesson(it, eventId))
                    } ?: run {
                        actionState.emit(LessonsAction.Error(LessonNotFoundException()))
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    init {
        sendViewScreenEvent("${pack.name}-package-classes-list")
        // Null users and users with id 0 are dropped. Since combine needs a value from both flows,
        // the button state is first computed once a real user and subs have both arrived.
        val userFlow = state
            .userFlow
            .filter {
                it != null && it.id != 0
            }
        val subs = state
            .subs

        combine(userFlow, subs) { user, subs ->
            user to subs
        }
            .onEach {
                upgradeButtonState.value = UserSubscriptionChecker.getUserStatus(it.first ?: User(), it.second)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Applies filter.value to allLessons and wraps each lesson with its cached flag and whether
     * the user is logged in with active access. The result is published as success, so a filter
     * that removes everything yields an empty success list. Any exception leaves lessonsData as it
     * was.
     */
    private fun recalculateShowItems() {
        try {
            val items = allLessons.filtered(filter.value)

            val subs = items.map {
                LessonCellData(it.copy(), cachedLessonsRepository.isCached(it), state.isLogged() && state.isHasActiveAccess())
            }

            lessonsData.value = Data.success(subs)
        } catch (th: Throwable) {
            // Failures while building the list are ignored
        }
    }

    fun changeLesson(lesson: Lesson) {
        // Runs on the IO dispatcher, so the rebuild and the error emission also happen off the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                favouriteUseCase.changeLike(lesson).data as Lesson
            }
                .onSuccess { updatedLesson ->
                    allLessons = allLessons.map {
                        if (it.id == lesson.id) {
                            updatedLesson
                        } else {
                            it
                        }
                    }
                    recalculateShowItems()
                }
                .onFailure {
                    actionState.emit(LessonsAction.Error(it))
                }
        }

    }

    /**
     * Null video variants are dropped before removal. The rebuild that follows refreshes each
     * cell's cached flag.
     */
    fun deleteFromDisk(lesson: Lesson) {
        cachedLessonsRepository.remove(lesson.videoVariants.filterNotNull())

        viewModelScope.launch {
            downloadIds = fetchDownloadIds()
            recalculateShowItems()
        }
    }

    fun isLessonCached(lesson: Lesson): Boolean {
        return cachedLessonsRepository.isCached(lesson)
    }

    fun isLogged(): Boolean {
        return dataServicing.isLogged()
    }

    fun isCanOpen(): Boolean {
        return state.isHasActiveAccess()
    }

    fun resume() {
        setFreeSign(RequireAction.NONE)
        if (!isInited) {
            lessonsData.value = Data(Status.Loading, lessonsData.value.data)
            isInited = true
        }
        if (filter.value == null) {
            viewModelScope.launch {
                try {
                    val tmp = withContext(Dispatchers.IO) {
                        fetchLessonsCache()
                    }
                    if (tmp.isEmpty()) return@launch
                    allLessons = tmp
                    downloadIds = withContext(Dispatchers.IO) {
                        fetchDownloadIds()
                    }
                    recalculateShowItems()
                } catch (e: Throwable) {
                }
            }
        }
        // Setting the filter alone does not rebuild the list. The new filter takes effect at the
        // next recalculateShowItems call.
        filter.value = FilterActivity.lastLessonsFilter
        if (isNeedResume) {

            // On a return from a lesson, or when the user is not logged in, the old items stay
            // visible while loading. Otherwise the list is cleared.
            lessonsData.value = Data.loading(
                if (LessonsActivity.isFromLesson || !isLogged()
                ) {
                    lessonsData.value.data
                } else {
                    null
                }
            )
            LessonsActivity.isFromLesson = false
        } else {
            isNeedResume = true
        }
        // Always runs, overwriting allLessons with the network result. If both attempts inside
        // fetchLessons fail, allLessons becomes empty.
        viewModelScope.launch {
            allLessons = withContext(Dispatchers.IO) {
                fetchLessons()
            }
            downloadIds = withContext(Dispatchers.IO) {
                fetchDownloadIds()
            }
            recalculateShowItems()
        }
    }

    fun setFreeSign(action: RequireAction) {
        dataServicing.setRequireAction(action)
    }

    /**
     * Rebuilds from the current lessons and then marks lessonsData as loading with no data.
     * openLesson runs after the fetch, so with a non-empty result it searches the fresh list
     * directly.
     */
    fun updateAndOpen(lessonId: Int) {
        isNeedResume = false
        recalculateShowItems()
        lessonsData.value = Data.loading()
        viewModelScope.launch {
            allLessons = fetchLessons()
            openLesson(lessonId)
        }
    }

}
