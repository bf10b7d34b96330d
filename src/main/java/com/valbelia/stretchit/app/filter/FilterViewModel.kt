/*
 * Keeps a lesson filter config in a state flow and derives from it a live count of matching
 * lessons. setLessons should run first: it stores the lessons, restores a given config if one is
 * passed, and fills the equipment and trainer choices from those lessons. changeFilter then
 * toggles single selections or clears them, and each change emits a new config so that matches
 * recomputes.
 */
package com.valbelia.stretchit.app.filter

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class FilterViewModel(
    private val stringExtractorUtil: StringExtractorUtil,
) : ViewModel() {

    private val _filter = MutableStateFlow(FilterConfig())
    val filter = _filter

    /**
     * The count is recomputed only when a config is emitted, and it reads the lessons field at
     * that moment, so new lessons show up only once the config also changes.
     */
    val matches = _filter.map {
        lessons.filtered(it).size
    }

    /**
     * Volatile so that a list written by setLessons is visible to the matches mapping if it runs
     * on another thread.
     */
    @Volatile
    private var lessons = listOf<Lesson>()

    fun setLessons(items: List<Lesson>, config: FilterConfig?) {
        config?.apply {
            _filter.tryEmit(config)
        }
        lessons = items
        // Duplicate equipment names collapse through the set before sorting, so lessons with mat
        // and band and a second lesson with mat give the list any, band, mat. Trainers are
        // deduplicated and ordered by id.
        _filter.update { it ->
            val equipments = items.asSequence()
                .filter { it.equipments.any { it.isNotBlank() } }
                .flatMap { it.equipments }
                .toSet().toList()

            val equipmentSort = equipments.sort()
            val trainers = items.mapNotNull { it.trainer }.distinct()
            it.copy(
                availableEquips = equipmentSort,
                availableTrainers = trainers.sortedBy { it.id },
            )
        }
    }

    fun changeFilter(value: FilterChangeAction) {
        when (value) {
            is FilterChangeAction.ChangeDifficulty -> {
                // Each change action toggles one value: a selected value is removed and any other
                // value is appended. For example, selections 1 and 2 with value 2 become just 1.
                val contains = _filter.value.selectedDifficulty.contains(value.value)
                _filter.value = _filter.value.copy(
                    selectedDifficulty = if (contains) {
                        _filter.value.selectedDifficulty.filter { it != value.value }
                    } else {
                        _filter.value.selectedDifficulty + value.value
                    },
                )
            }

            is FilterChangeAction.ChangeDuration -> {
                val contains = _filter.value.selectedDurations.contains(value.value)
                _filter.value = _filter.value.copy(
                    selectedDurations = if (contains) {
                        _filter.value.selectedDurations.filter { it != value.value }
                    } else {
                        _filter.value.selectedDurations + value.value
                    },
                )
            }

            is FilterChangeAction.ChangeEquip -> {
                val contains = _filter.value.selectedEquips.contains(value.value)
                _filter.value = _filter.value.copy(
                    selectedEquips = if (contains) {
                        _filter.value.selectedEquips.filter { it != value.value }
                    } else {
                        _filter.value.selectedEquips + value.value
                    },
                )
            }

            is FilterChangeAction.ChangeTrainer -> {
                val contains = _filter.value.selectedTrainers.contains(value.value)
                _filter.value = _filter.value.copy(
                    selectedTrainers = if (contains) {
                        _filter.value.selectedTrainers.filter { it != value.value }
                    } else {
                        _filter.value.selectedTrainers + value.value
                    },
                )
            }

            FilterChangeAction.Clear -> {
                // Clearing also drops the activity's saved filter, but it keeps the available
                // equipment and trainers and empties only the selections.
                FilterActivity.lastLessonsFilter = null
                _filter.value = _filter.value.copy(
                    selectedDurations = emptyList(),
                    selectedDifficulty = emptyList(),
                    selectedEquips = emptyList(),
                    selectedTrainers = emptyList(),
                )
            }
            // Apply and Cancel are handled by FilterActivity
            else -> {}
        }
    }

    // The "any" option goes first, followed by the equipment names in sorted order.
    private fun List<String>.sort(): List<String> {
        return listOf(stringExtractorUtil.getString(R.string.any)) + this.sorted()
    }
}
