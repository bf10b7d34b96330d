/*
 * Parcelable wrapper for a nullable list of duration values in a recommendation.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequiredParams(
    var duration: List<Int>?
) : Parcelable
