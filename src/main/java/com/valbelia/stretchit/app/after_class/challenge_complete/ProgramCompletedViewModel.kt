/*
 * Sums the minutes, points and calories of a finished challenge program and reports its
 * completion. The program is looked up through the repository by the id of the event just
 * finished. That event's values are added on top of those of the program's events. Each getter
 * repeats the lookup and returns 0 when no program is found. The init block sends a
 * "challenge_completed" event tagged on demand or community.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.ClassSource
import com.valbelia.stretchit.utils.trackAdjustEvent

class ProgramCompletedViewModel(
    private val event: MakesEvent,
    isOnDemand: Boolean,
    private val dataServicing: DataServicing,
    private val userProgramsRepository: UserProgramsRepository,
) : ViewModel() {

    init {
        val source = if (isOnDemand) ClassSource.challenge_on_demand else ClassSource.challenge_community
        // If no program holds this event, nothing is tracked.
        val programId = userProgramsRepository.getByEventId(event.event.id)?.program?.id
        programId?.let { pId ->
            BehavioralActionEvent(BehavioralActions.ChallengeCompleted(pId))
            trackAdjustEvent(
                "challenge_completed",
                mapOf(
                    "training_source" to source.name,
                    "challenge" to pId
                )
            )
        }
    }

    /**
     * Seconds are rounded to the nearest minute, with 30 rounding up: 89 s gives 1 + 0 = 1 and 90
     * s gives 1 + 1 = 2. Missing watched_seconds count as 0.
     */
    fun minutes() = (userProgramsRepository.getByEventId(event.event.id)?.let { program ->
        program.events.sumOf { it.watched_seconds ?: 0 } +
                (event.event.watched_seconds ?: 0)
    } ?: 0).let { seconds ->
        // rounded to the nearest minute
        seconds / 60 + if (seconds % 60 > 29) 1 else 0
    }

    /**
     * A null bonus counts as 0.
     */
    fun points() = userProgramsRepository.getByEventId(event.event.id)?.let { program ->
        program.events.sumOf { it.bonus ?: 0 } +
                (event.event.bonus ?: 0)
    } ?: 0

    fun calories() = userProgramsRepository.getByEventId(event.event.id)?.let { program ->
        program.events.sumOf { it.calories } +
                (event.event.calories)
    } ?: 0

    fun isNeedShowRateDialog(): Boolean {
        return dataServicing.isNeedShowRateDialog()
    }

    /**
     * The given id is passed to the repository as an event id.
     */
    fun getProgramName(id: Int): String? {
        val program = userProgramsRepository.getByEventId(id)
        return program?.name
    }
}
