/*
 * Defines the screen state, the user events sent to the view model, and the one-off effects the
 * activity carries out.
 */
package com.valbelia.stretchit.app.competition.finished_result

interface CompetitionFinishedContract {
    data class State(
        val competitionName: String,
        val winners: List<Participant>
    )

    sealed class Event {
        data object OpenDetails : Event()
        data object Close : Event()
    }

    sealed class Effect {
        data object OpenDetails : Effect()
        data object Close : Effect()
    }
}
