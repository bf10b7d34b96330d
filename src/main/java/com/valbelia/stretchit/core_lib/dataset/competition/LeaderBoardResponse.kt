/*
 * Wraps the list of leaderboards found under the JSON items key.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

data class LeaderBoardResponse(
    val items: List<LeaderBoard>
)
