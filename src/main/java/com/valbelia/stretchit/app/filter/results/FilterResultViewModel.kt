/*
 * Backs a results screen that shows either classes or programs, chosen by filterType, starting
 * from resultIds and narrowing them whenever a new filter arrives. A ReselectFilter event records
 * the filter, computes matching ids from the cache on a background dispatcher, and passes them to
 * showItems, which loads the items and writes them into state. Other events only refresh the
 * access flag or emit one-shot effects such as opening a lesson, program or the filter picker.
 * lastFilter and the two job handles are shared across coroutines, and each new run cancels the
 * previous one so only the newest result reaches the state.
 */
package com.valbelia.stretchit.app.filter.results

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.dataset.FilterType
import com.valbelia.stretchit.app.filter.filtered
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilter
import com.valbelia.stretchit.app.filter.filter_program.filtered as filteredPrograms
import com.valbelia.stretchit.app.filter.results.FilterResultContract.Effect
import com.valbelia.stretchit.app.filter.results.FilterResultContract.Event
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * filterCount and initFilter are used only during construction; the other parameters are kept for
 * event handling.
 */
class FilterResultViewModel(
    private val filterType: FilterType,
    private val resultIds: Set<Int>,
    private val isFromSearch: Boolean,
    filterCount: Int,
    initFilter: FilterConfig,
    private val networkRepository: NetworkRepository,
    private val cachedLessonsRepository: CachedLessonsRepository,
    private val appState: State,
    private val cacheRepository: CacheRepository,
    private val favouriteRepository: FavouriteRepository
) : MviViewModel<FilterResultContract.State, Event, Effect>() {

    @Volatile
    private var lastFilter: FilterConfig? = null

    /**
     * Cancelled before each new reselect so a slow earlier filtering pass cannot overwrite a newer
     * result.
     */
    private var reselectJob: Job? = null

    private var showItemsJob: Job? = null

    /**
     * Lists start empty and are filled by showItems; the two flags are snapshots taken at
     * construction and refreshed only by the open events.
     */
    override val _state: MutableStateFlow<FilterResultContract.State> = MutableStateFlow(
        FilterResultContract.State(
            classes = listOf(),
            programs = listOf(),
            filtersCount = filterCount,
            isHasAccess = appState.isHasActiveAccess(),
            isLogged = appState.isLogged(),
        )
    )

    /**
     * Unlike the copies in state, these getters read appState on every access.
     */
    val isHasAccess: Boolean
        get() = appState.isHasActiveAccess()

    val isLogged: Boolean
        get() = appState.isLogged()

    val isNeedWebUpdate: Boolean
        get() = appState.isNeedWebUpdate()

    init {
        // Only a filter that differs from a default FilterConfig() is remembered, so lastFilter
        // stays null when the screen opens unfiltered.
        if (initFilter != FilterConfig()) {
            lastFilter = initFilter
        }
        // Shows resultIds as given; initFilter is only stored here and is not applied to the list.
        showItems(resultIds)
    }

    fun onRestart() {
        viewModelScope.launch {
            delay(100)
            // After a 100 ms pause, the last filter is re-run, or a default one if none was set,
            // which re-reads the cache.
            event(Event.ReselectFilter(lastFilter ?: FilterConfig()))
        }
    }

    override fun event(event: Event) {
        when (event) {
            is Event.Back -> {
                if (!isFromSearch) {
                    // Set only for screens not opened from search.
                    FilterResultActivity.isClickedBack = true
                }
                viewModelScope.launch {
                    _effect.emit(Effect.Close)
                }
            }

            is Event.ChangeLike -> {
                changeLike(event.lesson)
            }

            is Event.OpenClassById -> {
                viewModelScope.launch(Dispatchers.Default) {
                    _state.update { it.copy(isHasAccess = appState.isHasActiveAccess()) }
                    val id = event.lessonId
                    // Online, any lesson found in the cache opens; a null result fails the !!
                    // inside runCatching, so nothing is emitted. Offline, the lesson must also be
                    // reported as cached, otherwise the offline message is shown.
                    if (networkRepository.isOnline()) {
                        runCatching {
                            cacheRepository.get(id)!!
                        }.onSuccess {
                            _effect.emit(Effect.OpenLesson(it))
                        }
                    } else {
                        val lesson = cacheRepository.get(id)
                        if (lesson != null && cachedLessonsRepository.isCached(lesson)) {
                            _effect.emit(Effect.OpenLesson(lesson))
                        } else _effect.emit(Effect.ShowOfflineMessage)
                    }
                }
            }

            is Event.OpenProgramById -> {
                viewModelScope.launch {
                    _state.update { it.copy(isHasAccess = appState.isHasActiveAccess()) }
                    runCatching {
                        // A missing program fails the !! and is swallowed, so no effect is
                        // emitted.
                        cacheRepository.getChallenge(event.programId)!!
                    }.onSuccess {
                        _effect.emit(Effect.OpenProgram(it))
                    }
                }
            }

            is Event.PickFilterClick -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // A failing cache read yields an empty set rather than aborting the effect.
                    val allClasses = try {
                        cacheRepository.getAll()
                            .map { it.id }.toSet()
                    } catch (e: Exception) {
                        setOf()
                    }
                    val allPrograms = try {
                        cacheRepository.getAllChallenges()
                            .map { it.id }.toSet()
                    } catch (e: Exception) {
                        setOf()
                    }
                    // From search the found ids are offered, otherwise every cached item of the current type
                    val effect = if (isFromSearch) {
                        Effect.OpenFilter(
                            lessonsIds = if (filterType == FilterType.Classes) resultIds else setOf(),
                            programsIds = if (filterType == FilterType.Programs) resultIds else setOf(),
                            filter = lastFilter
                        )
                    } else {
                        // Outside search, the picker is offered every cached id of the current
                        // type, not just resultIds.
                        Effect.OpenFilter(
                            lessonsIds = if (filterType == FilterType.Classes) allClasses else setOf(),
                            programsIds = if (filterType == FilterType.Programs) allPrograms else setOf(),
                            filter = lastFilter
                        )
                    }
                    _effect.emit(effect)
                }
            }

            is Event.ScheduleLesson -> {
                viewModelScope.launch {
                    _effect.emit(Effect.ScheduleLesson(event.lesson))
                }
            }

            is Event.ReselectFilter -> {
                // The filter and its count are stored before the coroutine starts, so the badge
                // updates at once and a later PickFilterClick sees this filter even if the
                // filtering job is cancelled.
                lastFilter = event.filter
                _state.update { it.copy(filtersCount = event.filter.filterCount()) }
                reselectJob?.cancel()
                reselectJob = viewModelScope.launch {
                    val filteredIds = withContext(Dispatchers.Default) { try {
                        // For programs, resultIds always limits the candidates; for classes, it
                        // does so only when opened from search.
                        if (filterType != FilterType.Classes) {
                            cacheRepository.getAllChallenges().filter {
                                resultIds.contains(it.id)
                            }
                                .filteredPrograms(event.filter.toProgramsFilter())
                                .map { it.id }
                                .toSet()
                        } else {
                            val allItems = cacheRepository.getAll()
                            // Keeps the iteration order of resultIds and drops ids absent from the
                            // cache; for example, resultIds {3, 7} with 7 not cached leaves only
                            // lesson 3 to be filtered.
                            val items = if (isFromSearch) resultIds.mapNotNull { id -> allItems.firstOrNull { it.id == id } }
                            else allItems
                            items.filtered(event.filter)
                                .map { it.id }
                                .toSet()
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or filtering shows an empty list.
                        setOf()
                    } }
                    showItems(filteredIds)
                }
            }
        }
    }

    private fun changeLike(lesson: Lesson) {
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // The toggle direction comes from the lesson passed in, not from the cache; a data
                // value that is null or not a Lesson fails the cast and goes to onFailure.
                val newLesson = if (lesson.isFavorite) {
                    favouriteRepository.removeFromFavourites(lesson.id).data
                } else {
                    favouriteRepository.addToFavourites(lesson.id).data
                }
                return@runCatching newLesson as Lesson
            }.onSuccess {
                // The updated lesson is written to the cache first so the re-read below picks up
                // its new favourite state.
                cacheRepository.insert(listOf(it))
                // Rebuilds the shown list from the cache; ids that are missing or fail to
                // load are left out.
                val lessons = _state.value.classes.mapNotNull {
                    try {
                        cacheRepository.get(it.id)
                    } catch (e: Exception) {
                        null
                    }
                }
                _state.update { it.copy(classes = lessons) }
            }.onFailure {
                _effect.emit(Effect.ShowError(it))
            }
        }
    }

    private fun showItems(ids: Set<Int>) {
        log("showItems: $ids")
        // Cancelling the previous load keeps a stale id set from landing after a newer one.
        showItemsJob?.cancel()
        showItemsJob = viewModelScope.launch {
            if (filterType != FilterType.Classes) {
                // Every filterType other than Classes takes this program branch; ids that are
                // missing or fail to load are dropped.
                val challenges = withContext(Dispatchers.Default) { ids.mapNotNull {
                    try {
                        cacheRepository.getChallenge(it)
                    } catch (e: Exception) {
                        null
                    }
                } }
                _state.update { it.copy(programs = challenges) }
            } else {
                val classes = withContext(Dispatchers.Default) { ids.mapNotNull {
                    try {
                        cacheRepository.get(it)
                    } catch (e: Exception) {
                        null
                    }
                } }
                // Logs the loaded count, which can be smaller than ids.size when entries were
                // dropped.
                log("showItems().classes.size = ${classes.size}")
                _state.update { it.copy(classes = classes) }
            }
        }
    }

    private fun FilterConfig.toProgramsFilter(): ProgramFilter {
        // Only durations and difficulty are carried into ProgramFilter; each difficulty value is
        // converted with toInt() and then to a string.
        return ProgramFilter(
            selectedDurations = selectedDurations,
            selectedDifficulty = selectedDifficulty.map { it.toInt().toString() }
        )
    }
}
