/*
 * Bundles a date, lesson number and flags; only force has a default.
 */
package com.valbelia.stretchit.app.lesson

import java.util.Date

data class AddToSchedule(
    val date: Date,
    val lesson: Int,
    val force: Boolean = false,
    val notify: Boolean
)
