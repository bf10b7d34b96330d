/*
 * Exposes the view model's joined challenges loading as a suspend callable returning the wrapped
 * challenge list.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper

class JoinedChallengesLoader(
    private val model: HomeScreenViewModel,
) {
    suspend operator fun invoke(): List<JoinedChallengeWrapper> {
        return model.loadJoinedChallenges()
    }
}
