package com.valbelia.stretchit.core_lib.dataset.competition

import za.i_2

/**
 * Dates are plain Strings here, unlike CompetitionV2's Date fields.
 */
class CreateCompetitionV2(
    @field:i_2(name = "start_date")
    val startDate: String,
    @field:i_2(name = "end_date")
    val endDate: String
) {
}
