/*
 * Backs a screen of downloaded lessons. It reads the cached lessons, narrows them by the current
 * filter config, and publishes the cells through a StateFlow, while navigation and error events go
 * out through LiveData. resume and updateAndOpen both fetch into allLessons and then call
 * recalculateShowItems, which is the only code that sets lessonsData to success. changeLesson and
 * deleteFromDisk edit allLessons directly and then recalculate. isNeedResume lets updateAndOpen
 * skip the reload of the next resume.
 */
package com.valbelia.stretchit.app.downloads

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
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.modules.domain.remove
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadsViewModel(
    private val state: State,
    private val cachedLessonsRepository: CachedLessonsRepository,
    private val dataServicing: DataServicing,
    private val cacheRepository: CacheRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val favoritesUseCase: FavoritesUseCase,
    private val trackEventsRepository: TrackEventsRepository
) : ViewModel() {

    /**
     * A null value means no filter. resume copies FilterActivity.lastLessonsFilter into it on
     * every call, and recalculateShowItems reads it.
     */
    val filter = MutableStateFlow<FilterConfig?>(null)

    private var allLessons = listOf<Lesson>()

    /**
     * updateAndOpen sets this to false, so the next resume does no reload and only sets it back to
     * true.
     */
    private var isNeedResume: Boolean = true

    val lessonsData = MutableStateFlow<Data<List<LessonCellData>>>(Data.loading())

    val actionState = MutableLiveData<LessonsAction>(LessonsAction.None)

    val isLogged: Boolean
        get() = dataServicing.isLogged()
    val isNeedWebUpdate: Boolean
        get() = state.isNeedWebUpdate()
    val isCanOpen: Boolean
        get() = state.isHasActiveAccess()

    /**
     * Marks the state as loading but keeps the current cells, so the list stays visible. An
     * exception leaves lessonsData in error and returns an empty list.
     */
    suspend fun fetchLessons(): List<Lesson> {
        lessonsData.value = Data.loading(lessonsData.value.data)
        return try {
            loadDownloadLessons()
        } catch (e: Exception) {
            lessonsData.value = Data.error(e)
            listOf()
        }
    }

    private suspend fun loadDownloadLessons(): List<Lesson> {
        return try {
            // Passes every lesson in the cache database through filterCached. Any failure gives an
            // empty list instead of an exception.
            cachedLessonsRepository.filterCached(cacheRepository.getAll())
        } catch (e: Exception) {
            listOf()
        }
    }

    val lessons
        get() = allLessons


    /**
     * The third flag is true only when the user is logged in and the lesson is either available or
     * the account has active access. For example, logged in with isAvailable false and no active
     * access gives false. Failures are only logged, so lessonsData keeps its last value.
     */
    private fun recalculateShowItems() {
        runCatching {
            val filtered = allLessons.filtered(filter.value)

            lessonsData.value = Data.success(
                filtered.map {
                    LessonCellData(
                        it.copy(),
                        true,
                        state.isLogged() && (it.isAvailable || state.isHasActiveAccess())
                    )
                }
            )
        }.onFailure {
            log("recalculateShowItems", it)
        }
    }

    fun changeLesson(lesson: Lesson) {
        viewModelScope.launch {
            runCatching {
                favoritesUseCase.changeLike(lesson).data
            }.onSuccess { updatedLesson ->

                val updatedLessonWithVideoUrl = updatedLesson.copy(
                    url_streaming_full = updatedLesson.url_streaming_full ?: lesson.url_streaming_full
                )

                // The updated lesson replaces the entry with the same id. If the response has no
                // streaming URL, the old URL is kept.
                allLessons = allLessons.map {
                    if (it.id == lesson.id) updatedLessonWithVideoUrl
                    else it
                }

                // A failed cache write is ignored, so the in-memory list and the screen still
                // update.
                runCatching {
                    cacheRepository.insert(listOf(updatedLessonWithVideoUrl))
                }

                recalculateShowItems()

                // An empty list after the update sends Exit instead of None.
                actionState.value = if (allLessons.isEmpty()) {
                    LessonsAction.Exit
                } else {
                    LessonsAction.None
                }

            }.onFailure {
                actionState.value = LessonsAction.Error(it)
            }
        }
    }

    fun removeAll() {
        cachedLessonsRepository.removeAll()
    }

    fun deleteFromDisk(lesson: Lesson) {
        // The files are removed before the coroutine drops the lesson from allLessons. Null video
        // variants are skipped.
        cachedLessonsRepository.remove(lesson.videoVariants.filterNotNull())

        viewModelScope.launch {
            allLessons = allLessons.filter { it.id != lesson.id }
            recalculateShowItems()
        }
    }

    fun resume() {
        filter.value = FilterActivity.lastLessonsFilter

        if (isNeedResume) {
            // When the user is logged in and is not returning from a lesson, the old cells are
            // dropped, so loading shows no data. Otherwise they stay visible.
            val previousValue = if (!LessonsActivity.isFromLesson && isLogged) {
                null
            } else {
                lessonsData.value.data
            }

            lessonsData.value = Data.loading(previousValue)

            // Cleared so that only the first resume after returning from a lesson keeps the old
            // cells.
            LessonsActivity.isFromLesson = false

            viewModelScope.launch {
                // The fetch runs on the Default dispatcher, and allLessons is assigned back in
                // viewModelScope.
                allLessons = withContext(Dispatchers.Default) {
                    fetchLessons()
                }

                recalculateShowItems()
            }
        } else {
            isNeedResume = true
        }
    }

    fun openLesson(lessonId: Int) {
        if (allLessons.isNotEmpty()) {
            val lessons = allLessons
            val lesson = lessons.find { it.id == lessonId }
            // When lessons are already loaded, the result is decided at once: OpenLesson if the id
            // is found, otherwise an Error with the localized error text.
            actionState.postValue(if (lesson != null) LessonsAction.OpenLesson(lesson) else LessonsAction.Error(Exception(stringExtractorUtil.getString(R.string.error))))
            return
        }

        // No lessons yet: wait for non-empty data and open the lesson from it
        lessonsData.filter {
            // Only the first non-empty emission is used. If none ever arrives, the collector waits
            // until viewModelScope is cancelled.
            !it.data.isNullOrEmpty()
        }.take(1).onEach {
            val lessonData = it.data?.find { cell -> cell.lesson.id == lessonId }
            val lessonOpen = lessonData?.lesson

            if (lessonOpen == null) {
                actionState.postValue(LessonsAction.Error(Exception(stringExtractorUtil.getString(R.string.error))))
            } else {
                actionState.postValue(LessonsAction.OpenLesson(lessonOpen))
            }

        }.launchIn(viewModelScope)
    }

    fun setFreeSign(action: RequireAction) {
        dataServicing.setRequireAction(action)
    }

    fun trackOpenClass() {
        // Runs on IO, and tracking failures are ignored.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                trackEventsRepository.track("open-downloaded-class")
            }
        }
    }

    /**
     * The order matters. isNeedResume is cleared first and the state is reset to loading with no
     * data. The lessons are then fetched and recalculated before openLesson, so openLesson
     * normally finds them in allLessons. If the fetch is empty, openLesson instead waits for data.
     */
    fun updateAndOpen(lessonId: Int) {
        isNeedResume = false

        recalculateShowItems()

        lessonsData.value = Data.loading()
        viewModelScope.launch {
            allLessons = fetchLessons()
            recalculateShowItems()
            openLesson(lessonId)
        }

    }

}
