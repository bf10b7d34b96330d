/*
 * Defines the point-based status tiers and maps a points total to its tier and to the percent
 * progress within that tier. The tiers are listed in ascending order, and each tier's from equals
 * the previous tier's to.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.valbelia.stretchit.core_ui.R

data class UserStatus(
    val title: String,
    val from: Int,
    val to: Int,
    val resTitle: Int
) {
    /**
     * Measures points relative to the tier's lower bound and caps the result at 100 once the
     * tier's range is exceeded. For example, Junior (99 to 399) with 249 points gives 150 of 300,
     * so 50.
     */
    fun progress(pointsTotal: Int): Int {
        val totalPoints = pointsTotal - from
        val pointRange = to - from

        return if (totalPoints > pointRange) {
            100
        } else {
            ((totalPoints.toFloat() / pointRange) * 100).toInt()
        }
    }

    companion object {
        /**
         * Order matters here, because fromPoints returns the first range that matches. resTitle is
         * the localized string resource for each title.
         */
        val statuses = listOf(
            UserStatus("Explorer", -1, 99, R.string.point_status_status_1),
            UserStatus("Junior", 99, 399, R.string.point_status_status_2),
            UserStatus("Enthusiast", 399, 799, R.string.point_status_status_3),
            UserStatus("Amateur", 799, 1199, R.string.point_status_status_4),
            UserStatus("Adept", 1199, 1599, R.string.point_status_status_5),
            UserStatus("Expert", 1599, 1999, R.string.point_status_status_6),
            UserStatus("Ace", 1999, 2499, R.string.point_status_status_7),
            UserStatus("Chief", 2499, 2999, R.string.point_status_status_8),
            UserStatus("Boss", 2999, 3499, R.string.point_status_status_9),
            UserStatus("Superstar", 3499, 3999, R.string.point_status_status_10),
            UserStatus("Semi-pro", 3999, 4599, R.string.point_status_status_11),
            UserStatus("Champion", 4599, 5199, R.string.point_status_status_12),
            UserStatus("Pro", 5199, 5799, R.string.point_status_status_13),
            UserStatus("Contortionist", 5799, 6399, R.string.point_status_status_14),
            UserStatus("Avatar", 6399, 6999, R.string.point_status_status_15),
            UserStatus("Master", 6999, 7599, R.string.point_status_status_16),
            UserStatus("Ascended Master", 7599, 12999, R.string.point_status_status_17),
            UserStatus("Stretching Guru", 12999, Int.MAX_VALUE, R.string.point_status_status_18),
        )

        /**
         * The range is half-open, so a shared boundary value belongs to the higher tier: 98 points
         * is Explorer and 99 is Junior. Any value outside every range returns the last tier.
         */
        fun fromPoints(points: Int): UserStatus =
            statuses.firstOrNull { points in (it.from until it.to) } ?: statuses.last()
    }
}
