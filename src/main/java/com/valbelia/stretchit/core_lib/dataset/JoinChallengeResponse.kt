/*
 * Wraps a single Challenge in a field named program.
 */
package com.valbelia.stretchit.core_lib.dataset

data class JoinChallengeResponse(
    val `program`: Challenge
)
