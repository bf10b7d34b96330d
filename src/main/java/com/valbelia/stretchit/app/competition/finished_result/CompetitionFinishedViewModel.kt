/*
 * Builds the screen state for a finished competition from a LeaderBoard and turns user events into
 * one-shot effects. Nothing in this class changes the state after construction. Its only later
 * work is passing Close and OpenDetails on as matching effects.
 */
package com.valbelia.stretchit.app.competition.finished_result

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedContract.Effect
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedContract.Event
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedContract.State
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CompetitionFinishedViewModel(
    leaderBoard: LeaderBoard,
    localeStorageRepository: DataServicing
) : MviViewModel<CompetitionFinishedContract.State, CompetitionFinishedContract.Event, CompetitionFinishedContract.Effect>() {

    /**
     * The title falls back to name when shortName is null. Ranking is sorted before taking three,
     * so positions 3, 1, 5, 2 yield 1, 2, 3. A shorter ranking yields fewer entries, and a missing
     * avatar URL becomes an empty string.
     */
    override val _state: MutableStateFlow<State> = MutableStateFlow(
        State(
            leaderBoard.shortName ?: leaderBoard.name,
            leaderBoard.ranking.sortedBy { it.position }.take(3).map { s ->
                Participant(
                    avatar = s.user.avatarUrls?.square240 ?: "",
                    name = s.user.nickname,
                    points = s.totalScore
                )
            }
        )

    )

    init {
        // Runs once per instance, with a key built from this leaderboard's id.
        localeStorageRepository.showLocalScreen("cups_for_show:${leaderBoard.id}")
    }

    override fun event(event: Event) {
        when (event) {
            // emit suspends, so each effect is sent from a coroutine in viewModelScope.
            Event.Close -> viewModelScope.launch {
                _effect.emit(Effect.Close)
            }

            Event.OpenDetails -> viewModelScope.launch {
                _effect.emit(Effect.OpenDetails)
            }
        }
    }
}
