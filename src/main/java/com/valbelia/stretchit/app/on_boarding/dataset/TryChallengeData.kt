/*
 * Immutable pairing of one Lesson with one Challenge, compared by value.
 */
package com.valbelia.stretchit.app.on_boarding.dataset

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson

data class TryChallengeData(
    val lesson: Lesson,
    val challenge: Challenge
)
