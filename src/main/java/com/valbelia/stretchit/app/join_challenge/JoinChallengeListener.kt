/*
 * Callback a host implements to learn a challenge was joined.
 */
package com.valbelia.stretchit.app.join_challenge

import com.valbelia.stretchit.core_lib.dataset.Challenge

interface JoinChallengeListener {

    fun onJoined(challenge: Challenge)

}
