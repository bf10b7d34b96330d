/*
 * Immutable holder of program settings; time_zone defaults to the JVM's default time zone ID when
 * not given.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.TimeZone

class CreateProgram(
    val complexity: Int,
    val durations: Set<Int>,
    val trainers: Set<Int>,
    val days: Int,
    val intensity: Int,
    val notify: Boolean,
    val start_time: String?,
    val name: String,
    val start_date: String,
    val time_zone: String = TimeZone.getDefault().id
)
