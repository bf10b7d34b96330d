/*
 * Parcelable holder for one recommendation response: a nullable recommendation list, a suggested
 * start date and required parameters.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class RecommendationRequestResult(
    var recommendations: List<Recommendation>?,
    var recommended_start_date: Date?,
    var required_params: RequiredParams?
) : Parcelable
