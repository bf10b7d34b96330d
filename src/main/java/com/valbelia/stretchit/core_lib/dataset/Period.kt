/*
 * Groups activity statistics by period, where each period holds a list of entries and the indexer
 * reads one entry per period.
 */
package com.valbelia.stretchit.core_lib.dataset

data class Period(
    var all: List<PeriodData> = listOf(),
    var day: List<PeriodData> = listOf(),
    var week: List<PeriodData> = listOf(),
    var month: List<PeriodData> = listOf(),
    var year: List<PeriodData> = listOf(),
) {
    /**
     * Looks up a period by its name and returns its first entry, so period["week"] gives
     * week.firstOrNull(); an unknown key or an empty list gives null.
     */
    operator fun get(key: String): PeriodData? = when (key) {
        "all" -> all.firstOrNull()
        "day" -> day.firstOrNull()
        "week" -> week.firstOrNull()
        "month" -> month.firstOrNull()
        "year" -> year.firstOrNull()
        else -> null
    }
}
