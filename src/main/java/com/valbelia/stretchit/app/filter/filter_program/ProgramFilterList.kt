/*
 * Narrows a list of challenges to the durations and difficulty levels chosen in a ProgramFilter,
 * then drops challenges whose id repeats.
 */
package com.valbelia.stretchit.app.filter.filter_program

import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Challenge

fun List<Challenge>.filtered(
    filter: ProgramFilter?,
): List<Challenge> {
    // A null filter becomes empty sets, which filterChallenges treats as no constraint.
    val durationsFilter = filter?.selectedDurations?.toSet() ?: setOf()
    val difficultyFilter = filter?.selectedDifficulty?.toSet() ?: setOf()
    return filterChallenges(this, durationsFilter, difficultyFilter)
}

private fun filterChallenges(
    list: List<Challenge>,
    durationsFilter: Set<Duration>,
    difficultyFilter: Set<String>
): List<Challenge> {
    val finalList = list.filter { item ->
        val duration = Duration.challengeDurationFrom(item.days_total)
        val challengeDifficulty = item.complexity_levels.keys.toSet()
        val conditions = mutableListOf<Boolean>()
        // Each criterion is tested only when something is selected. For example, difficulty {"2"}
        // and levels {"1","2"} intersect in "2", so the challenge passes.
        if (durationsFilter.isNotEmpty()) conditions.add(durationsFilter.contains(duration))
        if (difficultyFilter.isNotEmpty()) conditions.add(difficultyFilter.toSet().intersect(challengeDifficulty).isNotEmpty())
        !conditions.contains(false)
    }
    // keep only the first challenge for each id
    val listUnique = mutableSetOf<Int>()
    // Set.add returns false for an id already seen, so later repeats are dropped and the original
    // order is kept.
    return finalList.filter { item ->
        listUnique.add(item.id)
    }
}
