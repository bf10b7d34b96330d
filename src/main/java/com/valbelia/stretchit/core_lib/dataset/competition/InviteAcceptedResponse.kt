/*
 * Pairs an id and a User with a competition id read from competition_id.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import com.squareup.moshi.Json

class InviteAcceptedResponse(
    val id: String,
    @Json(name = "competition_id")
    val competitionId: String,
    val user: User
) {
}
