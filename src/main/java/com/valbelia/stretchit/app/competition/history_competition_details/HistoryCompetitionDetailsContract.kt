/*
 * Defines the screen's state, a leader board with a nullable user id, and the three user events
 * the activity handles.
 */
package com.valbelia.stretchit.app.competition.history_competition_details

import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard

interface HistoryCompetitionDetailsContract {

    data class State(
        val leaderBoard: LeaderBoard,
        val meId: Int?
    )

    sealed class Event {
        data object Close : Event()
        data object CloseToHome : Event()
        data object OpenPoints : Event()
    }

    sealed class Effect
}
