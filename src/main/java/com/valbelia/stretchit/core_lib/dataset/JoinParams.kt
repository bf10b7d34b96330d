/*
 * Bundles join settings, and time_zone defaults to the device's default zone ID, read when each
 * instance is created.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.TimeZone

data class JoinParams(
    val complexity: String,
    val start_time: String?,
    val time_zone: String = TimeZone.getDefault().id,
    val notify: Boolean,
    val date: String? = null
)
