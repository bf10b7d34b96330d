/*
 * Carries a start time string and a lesson number, with force_update false by default.
 */
package com.valbelia.stretchit.core_lib.dto

import java.util.TimeZone

data class UpdateEventDto (
    val start_time: String,
    val lesson: Int,
    val force_update: Boolean = false,
    val time_zone: String = TimeZone.getDefault().id,
)
