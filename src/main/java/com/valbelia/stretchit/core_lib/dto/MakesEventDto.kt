/*
 * Records start time, calories and watched seconds for an event; eventId defaults to 0, bonus to
 * false.
 */
package com.valbelia.stretchit.core_lib.dto

import java.util.TimeZone

class MakesEventDto(
    val start_time: String,
    val calories: Int,
    val bonus: Boolean = false,
    val eventId: Int = 0,
    val time_zone: String = TimeZone.getDefault().id,
    val watched_seconds: Int
)
