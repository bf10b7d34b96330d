/*
 * Plain value holder for one competition's display data.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionType
import java.util.Date

/**
 * Dates suit formatCompetitionsDateRange in this package.
 */
data class CompetitionInfo(val name: String, val userCount: Int, val startDate: Date, val endDate: Date, val members: List<Member>, val inviteUrl: String, val inviteText: String, val type: CompetitionType)
