/*
 * Defines the screen's contract: the State the activity renders, the Event values the UI sends,
 * and the Effect values the view model emits for one-off outcomes.
 */
package com.valbelia.stretchit.app.competition.create

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import java.util.Date

interface CreateCompetitionContract {

    data class State(
        val isLoading: Boolean,
        val startDate: Date,
        val endDate: Date,
    )

    sealed class Event {
        data object Back : Event()
        data object ChangeStartDate : Event()
        /**
         * These two are plain classes, not data classes, so two instances holding the same date
         * are not equal.
         */
        class SaveNewStartDate(val startDate: Date) : Event()
        data object ChangeEndDate : Event()
        class SaveNewEndDate(val endDate: Date) : Event()
        data object Next : Event()
    }

    sealed class Effect {
        class ShowError(val error: Throwable) : Effect()
        class Completed(val competition: CompetitionV2) : Effect()
    }
}
