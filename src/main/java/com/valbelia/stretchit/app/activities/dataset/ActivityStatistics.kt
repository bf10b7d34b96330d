/*
 * Bundles statistics for one period, with counts already held as display strings rather than
 * numbers.
 */
package com.valbelia.stretchit.app.activities.dataset

import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod

data class ActivityStatistics(
    val status: String,
    val progress: Int,
    val statusHint: String,
    val hours: String,
    val calories: String,
    val points: String,
    val period: StatisticPeriod
) {
    companion object {
        /**
         * The empty state uses WEEK and "0" for hours, while calories and points stay blank
         * strings.
         */
        fun getEmpty() = ActivityStatistics(
            status = "",
            progress = 0,
            statusHint = "",
            hours = "0",
            calories = "",
            points = "",
            period = StatisticPeriod.WEEK
        )

        /**
         * Fixed sample values, built as a new instance on each call.
         */
        fun getFake() = ActivityStatistics(
            status = "Junior",
            progress = 40,
            statusHint = "200 points to reach Enthusiast status",
            hours = "25",
            calories = "15 000",
            points = "13 000",
            period = StatisticPeriod.WEEK
        )
    }
}
