/*
 * Parcelable state of the program filter: the chosen durations and difficulty names, plus the
 * options offered, which default to three durations and four difficulty levels.
 */
package com.valbelia.stretchit.app.filter.filter_program

import android.os.Parcelable
import com.valbelia.stretchit.app.lessons.dataset.Duration
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgramFilter(
    val selectedDurations: List<Duration> = listOf(),
    val selectedDifficulty: List<String> = listOf(),
    val availableDurations: List<Duration> = listOf(
        Duration.shortDuration,
        Duration.mediumDuration,
        Duration.longDuration
    ),
    val availableDifficulty: List<String> = listOf(
        "Abs.Beginner",
        "Beginner",
        "Intermediate",
        "Advanced",
    )
) : Parcelable {

    /**
     * True when nothing is selected; the available lists play no part.
     */
    fun isEmpty(): Boolean {
        return selectedDurations.isEmpty() && selectedDifficulty.isEmpty()
    }

}
