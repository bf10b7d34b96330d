/*
 * Backs a screen of new lessons by turning each Lesson into a LessonCellData with access, download
 * and purchase flags and publishing the list through newClasses. The list comes from the
 * constructor or, when that list is empty, from a single fetch of new lessons at creation. Liking
 * a lesson, deleting its downloaded videos, opening one and restart all rebuild the cells from the
 * current lessons, so the flags follow the latest state and cache. Navigation and failures go out
 * as OpenLessonEffect values on openLesson, and upgradeButtonState follows the user and
 * subscription flows.
 */
package com.valbelia.stretchit.app.new_classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.packages.UserSubscriptionChecker
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.modules.domain.remove
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewClassesViewModel(
    initList: List<Lesson>,
    private val cachedLessonsRepository: CachedLessonsRepository,
    internal val state: State,
    private val dataServicing: DataServicing,
    private val lessonsRepository: LessonsRepository,
    private val favoritesUseCase: FavoritesUseCase,
    private val stringExtractorUtil: StringExtractorUtil,
    private val trackEventsRepository: TrackEventsRepository
) : ViewModel() {

    /**
     * Read fresh on each access; a null token becomes an empty string.
     */
    val apiKey: String get() = dataServicing.getAccessToken().orEmpty()

    val newClasses = MutableStateFlow<List<LessonCellData>>(emptyList())

    val openLesson = MutableSharedFlow<OpenLessonEffect>()

    /**
     * Posted from the combine below, once per emission of either the filtered user flow or
     * state.subs.
     */
    val upgradeButtonState = MutableLiveData(UserSubscription.UNKNOWN)

    init {
        sendViewScreenEvent(ViewScreens.NEW_CLASSES)

        // Only users with a real id update the upgrade button state
        state.userFlow.filter { it?.id != 0 && it?.id != null }.filterNotNull().combine(state.subs) { user, subs ->
            upgradeButtonState.postValue(UserSubscriptionChecker.getUserStatus(user, subs))
        }.launchIn(viewModelScope)

        // Filled during construction, so collectors see the cells for initList before any fetch
        // finishes.
        newClasses.update {
            recalculateShowItems(initList)
        }
        // Lessons are fetched only when no initial list was passed in. On failure the screen keeps
        // the empty list and sends an Error effect.
        if (initList.isEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                // A failed request and a response that is not a LessonsResponse (the cast throws)
                // both end up in the failure branch.
                val savedResult = kotlin.runCatching {
                    lessonsRepository.getNewLessons().data as LessonsResponse
                }

                if (savedResult.isSuccess) {
                    newClasses.emit(recalculateShowItems(savedResult.getOrThrow().items))
                }
                savedResult.exceptionOrNull()?.let { openLesson.emit(OpenLessonEffect.Error(it)) }
            }
        }
    }

    private fun recalculateShowItems(list: List<Lesson>): List<LessonCellData> {
        return list.map {
            // This sets the flag on the incoming Lesson itself before it is copied, so the
            // caller's objects change too. Example: no active access and isAvailable false gives
            // false, and an available lesson gives true.
            it.isHaveAccess = state.isHasActiveAccess() || it.isAvailable
            LessonCellData(
                it.copy(),
                downloaded = cachedLessonsRepository.isCached(it),
                isBought = state.isLogged() && state.isHasActiveAccess()
            )
        }
    }

    fun changeLesson(lesson: Lesson) {
        viewModelScope.launch(Dispatchers.IO) {
            val changedResult = kotlin.runCatching {
                favoritesUseCase.changeLike(
                    lesson
                ).data as Lesson
            }

            if (changedResult.isSuccess) {
                // The server's version replaces only the lesson with the same id. If that id is
                // not in the list, the cells are rebuilt with unchanged lessons.
                val changed = changedLesson(
                    newClasses.value.map { it.lesson },
                    changedResult.getOrThrow()
                )
                newClasses.emit(recalculateShowItems(changed))
            }
            changedResult.exceptionOrNull()?.let { openLesson.emit(OpenLessonEffect.Error(it)) }
        }
    }

    fun deleteFromDisk(lesson: Lesson) {
        // Only non-null video variants are removed. The rebuild afterwards recomputes downloaded
        // from the cache.
        cachedLessonsRepository.remove(lesson.videoVariants.filterNotNull())

        newClasses.update { oldList ->
            recalculateShowItems(oldList.map { it.lesson })
        }
    }

    fun isLogged() = dataServicing.isLogged()

    /** Back from a lesson or the paywall: access and download flags are computed again (written from its caller). */
    fun restart() {
        newClasses.update { oldList ->
            recalculateShowItems(oldList.map { it.lesson })
        }
    }

    fun openLessonIfExist(lessonId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // Tracking runs on its own coroutine, and its failure is ignored, so it never
                // blocks or fails the open.
                trackEventsRepository.track("open-new-class")
            }
        }

        newClasses.update { oldList ->
            recalculateShowItems(oldList.map { it.lesson })
        }
        // first throws when no cell has lessonId, and runCatching turns that into the failure
        // branch, which sends the localized class_cant_open message.
        viewModelScope.launch {
            val filteredList = kotlin.runCatching {
                newClasses.value.first { it.lesson.id == lessonId }.lesson
            }

            filteredList.onSuccess {
                openLesson.emit(OpenLessonEffect.Open(it))
            }
            if (filteredList.isFailure) {
                val ex = Exception(stringExtractorUtil.getString(R.string.class_cant_open))
                openLesson.emit(
                    OpenLessonEffect.Error(ex)
                )
            }
        }
    }
}

/**
 * Every element is passed through copy, and each lesson whose id matches is replaced. Example: ids
 * [1, 2, 3] with a lesson of id 2 give [copy of 1, copy of the new 2, copy of 3].
 */
internal fun changedLesson(lessons: List<Lesson>, lesson: Lesson): List<Lesson> {
    return lessons.map {
        if (it.id == lesson.id) lesson.copy() else it.copy()
    }
}
