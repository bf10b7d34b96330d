/*
 * Wraps a response whose info array lists joined-challenge entries.
 */
package com.valbelia.stretchit.core_lib.dataset

data class JoinedChallengeWrapperResult(
    val info: List<JoinedChallengeWrapper>,
)
