/*
 * Describes one participant's row in a leaderboard ranking. Its snake_case JSON keys map onto
 * camelCase score fields.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

/**
 * position is kept as a String, not a number.
 */
@Parcelize
data class Ranking(
    val id: String,
    @Json(name = "total_score") val totalScore: Int,
    @Json(name = "lessons_completed") val lessonsCompleted: Int,
    @Json(name = "watched_minutes") val watchedMinutes: Int,
    val position: String,
    val user: User
): Parcelable
