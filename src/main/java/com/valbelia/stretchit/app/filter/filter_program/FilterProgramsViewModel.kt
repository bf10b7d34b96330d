/*
 * Keeps the user's program filter in a state flow and derives from it a count of matching
 * programs. changeFilter toggles single selections or clears them. setFilter loads every cached
 * challenge on the IO dispatcher and keeps only those with the given ids. It may then install a
 * supplied filter. The program list is written from that coroutine and read whenever the filter
 * emits, so the two meet only through the volatile programs field.
 */
package com.valbelia.stretchit.app.filter.filter_program

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterProgramsViewModel(
    private val cacheRepository: CacheRepository,
) : ViewModel() {

    /**
     * Written by the IO coroutine in setFilter and read inside the matches flow, so it is
     * volatile; it stays empty until a load succeeds.
     */
    @Volatile
    var programs: List<Challenge> = emptyList()

    val filter = MutableStateFlow(ProgramFilter())

    /**
     * Recomputed only when filter emits; the list is read into a local once so a concurrent
     * setFilter cannot swap it during one count.
     */
    val matches = filter.map {
        val programs = programs
        val filtered = programs.filtered(it)
        filtered.size
    }

    fun changeFilter(value: ProgramFilterChangeAction) {
        log("FilterProgramsViewModel.changeFilter(${value::class.java.simpleName})")
        when (value) {
            is ProgramFilterChangeAction.ChangeDifficulty -> {
                val f = filter.value
                // Toggle by string form: ChangeDifficulty(2) adds "2" when absent and removes
                // every "2" when present.
                val newL = if (f.selectedDifficulty.contains(value.value.toString())) {
                    f.selectedDifficulty.filter { it != value.value.toString() }
                } else {
                    f.selectedDifficulty + value.value.toString()
                }
                filter.value = f.copy(
                    selectedDifficulty = newL
                )
            }
            is ProgramFilterChangeAction.ChangeDuration -> {
                // Same add-or-remove toggle for durations, matched by equality.
                filter.update { f ->
                    val newL = if (f.selectedDurations.contains(value.value)) {
                        filter.value.selectedDurations.filter { it != value.value }
                    } else filter.value.selectedDurations + value.value
                    f.copy(selectedDurations = newL)
                }
            }
            // Empties both selections but keeps the available options, and forgets the activity's
            // remembered filter; Cancel and Apply fall to the no-op branch.
            ProgramFilterChangeAction.Clear -> {
                FilterActivity.lastProgramsFilter = null
                filter.update { f ->
                    f.copy(
                        selectedDurations = listOf(),
                        selectedDifficulty = listOf()
                    )
                }
            }
            else -> Unit
        }
    }

    fun setFilter(filter: ProgramFilter?, programsIds: List<Int>) {
        // Captured before launching, so the later comparison can tell whether the user changed the
        // selection while the load ran.
        val initial = this.filter.value
        viewModelScope.launch(Dispatchers.IO) {
            // A failing repository call is caught, leaving programs and filter unchanged.
            val result = runCatching { cacheRepository.getAllChallenges() }
            if (result.isSuccess) {
                val challanges = result.getOrThrow()
                programs = challanges.filter { programsIds.contains(it.id) }

                // programs is assigned before this update, so the recomputed match count uses the
                // new list. The given filter only applies if nothing was selected meanwhile.
                this@FilterProgramsViewModel.filter.update { current ->
                    if (filter != null && current == initial) filter else current.copy()
                }
            }
        }
    }
}
