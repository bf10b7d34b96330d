/*
 * Holds start and end dates as plain strings, serialized under snake_case JSON keys.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import com.squareup.moshi.Json

class CreateCompetitionV2(
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "end_date")
    val endDate: String
) {
}
