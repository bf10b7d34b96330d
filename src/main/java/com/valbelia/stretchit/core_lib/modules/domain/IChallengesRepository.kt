/*
 * Domain contract for challenges: list them, and join one by id with parameters. The list call
 * takes no time zone argument.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinChallengeResponse
import com.valbelia.stretchit.core_lib.dataset.JoinParams

interface IChallengesRepository {

    suspend fun challenges(): List<Challenge>
    suspend fun join(id: Int, params: JoinParams): JoinChallengeResponse
}
