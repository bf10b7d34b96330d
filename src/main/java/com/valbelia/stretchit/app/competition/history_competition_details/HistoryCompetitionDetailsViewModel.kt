/*
 * Holds the state for the finished-competition details screen by overriding the base class's
 * _state. That state carries the leaderboard passed in and the current user's id, read from the
 * app state once at construction. Events reach event but change nothing.
 */
package com.valbelia.stretchit.app.competition.history_competition_details

import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import kotlinx.coroutines.flow.MutableStateFlow

class HistoryCompetitionDetailsViewModel(
    leaderBoard: LeaderBoard,
    appState: State,
) :
    MviViewModel<HistoryCompetitionDetailsContract.State, HistoryCompetitionDetailsContract.Event, HistoryCompetitionDetailsContract.Effect>() {

    /**
     * meId is read only here, so a later change to appState.user is not reflected; a null user
     * leaves meId null.
     */
    override val _state: MutableStateFlow<HistoryCompetitionDetailsContract.State> = MutableStateFlow(
        HistoryCompetitionDetailsContract.State(
            leaderBoard = leaderBoard,
            meId = appState.user?.id,
        )
    )

    override fun event(event: HistoryCompetitionDetailsContract.Event) {
        // This screen handles no events itself.
    }
}
