/*
 * Holds what one history card displays: name, avatar URLs, user count, ID and dates.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import java.util.Date

data class HistoryCompetitionInfo(
    val name: String,
    val avatar: List<String>,
    val usersCount: Int,
    val competitionId: String,
    val startDate: Date,
    val endDate: Date
)
