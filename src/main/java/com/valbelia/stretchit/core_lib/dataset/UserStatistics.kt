/*
 * Holds a user's statistics as a single mutable Period value.
 */
package com.valbelia.stretchit.core_lib.dataset

data class UserStatistics (
    var period_statistics : Period
)
