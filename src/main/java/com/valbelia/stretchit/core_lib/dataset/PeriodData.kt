/*
 * Totals of durations, calories and bonuses for one period, each starting at zero.
 */
package com.valbelia.stretchit.core_lib.dataset

data class PeriodData(
    var durations: Int = 0,
    var calories: Int = 0,
    var bonuses: Int = 0
)
