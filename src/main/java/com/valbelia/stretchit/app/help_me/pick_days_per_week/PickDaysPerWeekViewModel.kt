/*
 * Stores the weekly class count the user picks and, on continue, collects the durations and
 * trainers available for the chosen program for the next step. pickValue updates classesPerWeek.
 * next reads that value inside a coroutine on the IO dispatcher, queries HelpMeRepository and
 * emits one PickIntensityAnswer on the next flow, with isLoading set to true while this runs. The
 * next flow has no replay, so an answer emitted while nothing is collecting is dropped.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.app.help_me.views.SeekValue
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.getIntLevel
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.utils.sendEvent
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PickDaysPerWeekViewModel(
    private val helpMeRepository: HelpMeRepository,
    private val cacheRepository: CacheRepository,
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Defaults to 5 classes per week, the entry at index 4.
     */
    private val _classesPerWeek = MutableStateFlow(DaysPerWeekCountValues[4])
    val classesPerWeek = _classesPerWeek.asStateFlow()

    private val _next = MutableSharedFlow<PickIntensityAnswer>()
    val next = _next.asSharedFlow()

    fun next(store: HelpMeChooseClassStore) {
        sendTapButtonEvent("home-survey-step6-program-intensity", "continue")
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            // Stays 1 if the challenge lookup throws. A null challenge counts too, because !! then
            // throws a NullPointerException, which the catch below handles.
            var programLvl = 1
            val programLevel = store.programLevel
            try {
                val challenge = cacheRepository.getChallenge(store.programId)!!
                programLvl = challenge.getIntLevel(programLevel)
            } catch (e: Exception) {
                // keep the default level when the challenge can't be loaded
            }
            val availableDurationsList = helpMeRepository.getAvailableDurations(
                store.programId,
                programLvl
            )

            // Read inside the coroutine, so a pickValue call made before this line runs is
            // included.
            val intensity = classesPerWeek.value.value
            // Maps each id to a Duration but keeps the grouping, so [[a, b], [c]] gives two lists
            // of two and one.
            val resDurations = availableDurationsList.map { innerList ->
                innerList.map {
                    Duration.lessonDurationFrom(it)
                }
            }
            // Trainers are requested for the distinct ids across all groups, so [[1, 2], [2, 3]]
            // becomes {1, 2, 3}.
            val listOfIds = availableDurationsList.flatten().toSet()
            val resTrainers = helpMeRepository.getAvailableTrainers(store.programId, programLvl, listOfIds)
            _next.emit(
                PickIntensityAnswer(
                    intensity = intensity,
                    availableDurations = resDurations,
                    availableTrainers = resTrainers
                )
            )
            _isLoading.emit(false)
        }
    }

    fun pickValue(value: SeekValue) {
        sendEvent("program-intensity-" + value.value)
        _classesPerWeek.value = value
    }

}
