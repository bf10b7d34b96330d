package com.valbelia.stretchit.core_lib.dataset.competition

import za.i_2

/**
 * Carries only competitionId, not the full competition.
 */
class InviteAcceptedResponse(
    val id: String,
    @field:i_2(name = "competition_id")
    val competitionId: String,
    val user: User
) {
}
