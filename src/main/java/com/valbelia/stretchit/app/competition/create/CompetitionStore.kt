/*
 * Mutable holder for a competition being set up: chosen duration, frequency, friends and a
 * Competition, each null until assigned.
 */
package com.valbelia.stretchit.app.competition.create

import com.valbelia.stretchit.core_lib.dataset.Competition
import com.valbelia.stretchit.core_lib.dataset.Friend

class CompetitionStore(
    var duration: CompetitionDuration? = null,
    var frequency: Int? = null,
    var friends: List<Friend>? = null,
    var competition: Competition? = null
)
