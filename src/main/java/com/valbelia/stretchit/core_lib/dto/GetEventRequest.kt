/*
 * Asks for events from an optional start time, by default in the device time zone.
 */
package com.valbelia.stretchit.core_lib.dto

import java.util.TimeZone

class GetEventRequest(
    val start_time: String?,
    val time_zone: String = TimeZone.getDefault().id
)
