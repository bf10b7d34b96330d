package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import za.i_2

/**
 * `position` is a String, so sorting it as text puts "10" before "2".
 */
@Parcelize
data class Ranking(
    val id: String,
    @field:i_2(name = "total_score") val totalScore: Int,
    @field:i_2(name = "lessons_completed") val lessonsCompleted: Int,
    @field:i_2(name = "watched_minutes") val watchedMinutes: Int,
    val position: String,
    val user: User
): Parcelable
