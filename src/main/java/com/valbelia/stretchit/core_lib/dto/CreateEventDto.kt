/*
 * Request body for scheduling a lesson at an optional start time.
 */
package com.valbelia.stretchit.core_lib.dto

import java.util.TimeZone

data class CreateEventDto(
    val start_time: String?,
    val lesson: Int,
    val force_update: Boolean = false,
    val recommendation: String? = null,
    val time_zone: String = TimeZone.getDefault().id,
    val notify: Boolean = false
)
