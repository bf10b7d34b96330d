/*
 * Maps statistic periods to lowercase tags and back.
 */
package com.valbelia.stretchit.core_lib.dataset

enum class StatisticPeriod(val tag: String) {

    WEEK("week"),
    MONTH("month"),
    YEAR("year"),
    ALL("all");

    companion object {
        /**
         * Matching ignores case, so "Month" gives MONTH; any unmatched value gives WEEK.
         */
        fun from(value: String): StatisticPeriod {
            values().forEach {
                if (it.tag.equals(value, true)) return it
            }
            return WEEK
        }
    }

}
