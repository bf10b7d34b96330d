/*
 * Bundles competitions, recent winners and an invite count, and maps them to one of four padding
 * variants by whether any competition has a current week and whether recent winners exist.
 */
package com.valbelia.stretchit.app.activities.views

import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem

class CompetitionState(
    val competitions: List<CompetitionResult>,
    val recentWinners: List<RecentWinnersItem>,
    val invites: Int,
) {

    fun getPaddings(): CompetitionsPaddings {
        // Competitions with a null currentWeek are dropped, so a list holding only those counts as
        // empty here.
        val state = competitions.filter { it.currentWeek != null }
        return when {
            state.isEmpty() && recentWinners.isEmpty() -> CompetitionsPaddings.INVITES_STUB
            state.isNotEmpty() && recentWinners.isEmpty() -> CompetitionsPaddings.CONTAINS_COMPETITIONS_WITHOUT_RECENT
            state.isNotEmpty() && recentWinners.isNotEmpty() -> CompetitionsPaddings.CONTAINS_COMPETITIONS_WITH_RECENT
            state.isEmpty() && recentWinners.isNotEmpty() -> CompetitionsPaddings.CONTAINS_RECENT_WITHOUT_COMPETITIONS
            else -> throw Exception("Not coded variant")
        }
    }

    companion object {
        fun empty() = CompetitionState(listOf(), listOf(), 0)
    }

}
