/*
 * Bundles join settings with an Int complexity, and time_zone takes the device zone at
 * construction.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.TimeZone

class JoinToProgram(
    val complexity: Int,
    val notify: Boolean,
    val start_time: String?,
    val time_zone: String = TimeZone.getDefault().id
)
