/*
 * Holds the state of a filter screen that works either on lessons or on programs, picked by
 * whether any lesson ids were given. On creation a coroutine loads the cached lessons and programs
 * for the given ids and derives the equipment and trainer options from the lessons. After that it
 * counts matching items. Each Change event toggles one selection and recounts at once. Clear
 * empties the selections but keeps the options, Apply emits the ids of matching items, and Cancel
 * emits Close. Events that arrive before loading ends are counted against empty lists.
 */
package com.valbelia.stretchit.app.filter.global

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.filtered
import com.valbelia.stretchit.app.filter.dataset.FilterType
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilter
import com.valbelia.stretchit.app.filter.filter_program.filtered
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GlobalFilterViewModel(
    initFilter: FilterConfig,
    private val lessonsIds: Set<Int>,
    private val programsIds: Set<Int>,
    private val cacheRepository: CacheRepository,
    private val stringExtractorUtil: StringExtractorUtil,
) :
    MviViewModel<GlobalFilterContract.State, GlobalFilterContract.Event, GlobalFilterContract.Effect>() {


    /**
     * The count starts at 0, and the boolean is true only when lesson ids were given.
     */
    override val _state: MutableStateFlow<GlobalFilterContract.State> = MutableStateFlow(
        GlobalFilterContract.State(
            initFilter, 0,
            lessonsIds.isNotEmpty()
        )
    )

    /**
     * These lists are written once by the init coroutine and read by event handlers, so they are
     * volatile.
     */
    @Volatile
    private var lessons = listOf<Lesson>()

    @Volatile
    private var programs = listOf<Challenge>()

    init {
        viewModelScope.launch {
            // A failing getAll gives an empty list so the screen still opens. Cancellation is
            // rethrown so the coroutine stops.
            val allCached = (try {
                cacheRepository.getAll()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }) ?: listOf()
            // The result keeps the order of lessonsIds and drops ids that are not in the cache.
            lessons = lessonsIds.mapNotNull { id ->
                allCached.find { it.id == id }
            }
            // Each program is fetched on its own, so one failing id drops only that program.
            programs = programsIds.mapNotNull { id ->
                try {
                    cacheRepository.getChallenge(id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }

            _state.update {
                it.copy(
                    filter = it.filter.copy(
                        availableEquips = if (getFilterType() == FilterType.Classes) {
                            // Any lesson with a blank equipment entry is skipped as a whole. The
                            // rest of the equipment is flattened, made distinct and sorted behind
                            // an "any" entry.
                            sort(
                                lessons
                                    .filter { it.equipments.none { it.isBlank() } }
                                    .map { it.equipments }
                                    .flatten().distinct()
                            )
                        } else emptyList(),
                        availableTrainers = if (getFilterType() == FilterType.Classes) {
                            // toSet removes equal trainers, and the result is ordered by trainer
                            // id.
                            lessons.mapNotNull { it.trainer }
                                .toSet()
                                .sortedBy { it.id }
                        } else emptyList()
                    )
                )
            }

            // With an empty initial filter the count stays at its initial 0.
            if (initFilter.filterCount() != 0) recalculateFilteredItemCount()
        }
    }

    /**
     * Toggles membership. For example, [1,2] with 2 gives [1], and [1,2] with 3 gives [1,2,3].
     */
    private fun <T> change(list: List<T>, e: T): List<T> {
        return if (e in list) list.filterNot { it == e } else list + e
    }

    /**
     * Uses the lesson filter or the program filter, matching the screen type.
     */
    private fun recalculateFilteredItemCount() {
        _state.update {
            it.copy(
                filteredItemsCount =
                if (getFilterType() == FilterType.Classes) lessons.filtered(it.filter).size
                else programs.filtered(it.filter.toProgramsFilter()).size
            )
        }
    }

    /**
     * The localized "any" entry always comes first, so ["b","a"] becomes ["any","a","b"].
     */
    private fun sort(list: List<String>): List<String> {
        return listOf(stringExtractorUtil.getString(R.string.any))
            .plus(list.sorted())
    }

    /**
     * Only durations and difficulty carry over, with difficulty turned into strings. Equipment and
     * trainer selections do not affect programs.
     */
    private fun FilterConfig.toProgramsFilter(): ProgramFilter {
        return ProgramFilter(
            selectedDurations,
            selectedDifficulty.map { it.toString() }
        )
    }

    /**
     * Depends only on constructor data, so the type never changes for the life of the model.
     */
    fun getFilterType(): FilterType {
        return if (lessonsIds.isNotEmpty()) FilterType.Classes
        else FilterType.Programs
    }

    override fun event(event: GlobalFilterContract.Event) {
        when (event) {
            is GlobalFilterContract.Event.Apply -> viewModelScope.launch {
                // Reads the filter at the moment the coroutine runs and sends only ids,
                // deduplicated into a set.
                _effect.emit(
                    GlobalFilterContract.Effect.ShowResult(
                        if (getFilterType() == FilterType.Classes) lessons.filtered(
                            _state.value.filter
                        ).map { it.id }
                            .toSet()
                        else programs.filtered(
                            _state.value.filter.toProgramsFilter()
                        ).map { it.id }.toSet()
                    )
                )
            }

            GlobalFilterContract.Event.Cancel -> viewModelScope.launch {
                _effect.emit(GlobalFilterContract.Effect.Close)
            }

            GlobalFilterContract.Event.Clear -> {
                // Clear also resets static fields shared with other activities before it resets
                // the local state.
                FilterActivity.lastLessonsFilter = null
                GlobalFilterActivity.isNeedClearFilter = true

                // The four selection lists are emptied, but the derived options are kept so the
                // choices stay on screen.
                _state.update {
                    it.copy(
                        filter = FilterConfig(
                            emptyList(), emptyList(), emptyList(), emptyList(),
                            availableEquips = it.filter.availableEquips,
                            availableTrainers = it.filter.availableTrainers
                        )
                    )
                }
                recalculateFilteredItemCount()
            }

            is GlobalFilterContract.Event.ChangeDifficulty -> {
                // Each change event toggles its value and then recounts synchronously, so the
                // count always matches the latest selection.
                _state.update {
                    it.copy(filter = it.filter.copy(selectedDifficulty = change(it.filter.selectedDifficulty, event.value)))
                }
                recalculateFilteredItemCount()
            }

            is GlobalFilterContract.Event.ChangeDuration -> {
                _state.update {
                    it.copy(filter = it.filter.copy(selectedDurations = change(it.filter.selectedDurations, event.value)))
                }
                recalculateFilteredItemCount()
            }

            is GlobalFilterContract.Event.ChangeEquip -> {
                _state.update {
                    it.copy(filter = it.filter.copy(selectedEquips = change(it.filter.selectedEquips, event.value)))
                }
                recalculateFilteredItemCount()
            }

            is GlobalFilterContract.Event.ChangeTrainer -> {
                _state.update {
                    it.copy(filter = it.filter.copy(selectedTrainers = change(it.filter.selectedTrainers, event.value)))
                }
                recalculateFilteredItemCount()
            }
        }
    }
}
