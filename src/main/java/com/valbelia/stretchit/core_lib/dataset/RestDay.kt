/*
 * Parcelable pair of a day number and whether that day is completed.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestDay(
    val day: Int,
    val completed: Boolean
) : Parcelable
