/*
 * Defines the screen's Event and Effect types; the activity handles Effect.OpenHistory by opening
 * that LeaderBoard's details.
 */
package com.valbelia.stretchit.app.competitions_tab.competition_history

import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard

interface CompetitionHistoryContract {

    sealed class Event {
        class OpenHistory(val competition: LeaderBoard) : Event()
    }

    sealed class Effect {
        class OpenHistory(val competition: LeaderBoard) : Effect()
    }

}
