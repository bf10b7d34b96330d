/*
 * Pairs a challenge with an optional recommended complexity string.
 */
package com.valbelia.stretchit.app.join_challenge

import com.valbelia.stretchit.core_lib.dataset.Challenge

class JoinProgram(
    val program: Challenge,
    val recommendedComplexity: String?
)
