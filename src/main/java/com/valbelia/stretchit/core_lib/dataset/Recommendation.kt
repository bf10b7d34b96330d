/*
 * A Parcelable pairing of a lesson, held in an IdContainer, with an optional recommended start
 * date that may be null.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class Recommendation (
    var lesson  : IdContainer     ,
    var recommended_start_date  : Date?     ,
): Parcelable
