/*
 * Parcelable challenge-day record for Bundles and intents; only complexity and challenge_name may
 * be null.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChallengeClass(
    var complexity: String?,
    var challenge_day: String,
    var challenge_name: String?,
    var id: Int,
    var need_photo: Boolean,
    var lesson_id: Int
): Parcelable
