/*
 * Holds the competitions, recent winners and invite count for one screen state, and derives from
 * the first two which padding layout the screen uses.
 */
package com.valbelia.stretchit.app.activities

import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem

class CompetitionState(
    val competitions: List<CompetitionResult>,
    val recentWinners: List<RecentWinnersItem>,
    val invites: Int,
) {


    /**
     * Recomputed on every read. Only competitions with a non-null currentWeek count: two
     * competitions whose currentWeek is null plus one recent winner give
     * CONTAINS_RECENT_WITHOUT_COMPETITIONS, and empty() gives INVITES_STUB.
     */
    val paddings: CompetitionsPaddings
        get() {
            val currCompetitions = competitions.filter { it.currentWeek != null }
            if (currCompetitions.isEmpty() && recentWinners.isEmpty()) {
                return CompetitionsPaddings.INVITES_STUB
            }
            if (currCompetitions.isNotEmpty() && recentWinners.isEmpty()) {
                return CompetitionsPaddings.CONTAINS_COMPETITIONS_WITHOUT_RECENT
            }
            if (currCompetitions.isNotEmpty() && recentWinners.isNotEmpty()) {
                return CompetitionsPaddings.CONTAINS_COMPETITIONS_WITH_RECENT
            }
            if (currCompetitions.isEmpty() && recentWinners.isNotEmpty()) {
                return CompetitionsPaddings.CONTAINS_RECENT_WITHOUT_COMPETITIONS
            }
            throw Exception("Not coded variant")
        }

    companion object {
        fun empty(): CompetitionState = CompetitionState(emptyList(), emptyList(), 0)
    }

}
