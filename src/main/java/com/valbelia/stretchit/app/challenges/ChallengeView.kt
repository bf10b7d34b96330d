/*
 * Groups an Int title, a community flag and challenges; the minimalistic-button flag defaults to
 * false.
 */
package com.valbelia.stretchit.app.challenges

import com.valbelia.stretchit.core_lib.dataset.Challenge

data class ChallengeView(
    val title: Int,
    val isCommunity: Boolean,
    val challenges: List<Challenge>,
    val isMinimalisticButton: Boolean = false
)
