/*
 * Holds one statistic entry as four read-only strings: hours, calories, points and title.
 */
package com.valbelia.stretchit.app.activities.dataset

/**
 * Numeric-sounding fields are plain Strings, so no parsing or arithmetic happens here.
 */
class Statistic(
    val hours: String, val calories: String, val points: String,
    val title: String
)
