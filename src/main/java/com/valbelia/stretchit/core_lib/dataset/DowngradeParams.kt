/*
 * Carries a time zone ID, which defaults to the device's zone when none is passed.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.TimeZone

data class DowngradeParams(
    val time_zone: String = TimeZone.getDefault().id,
)
