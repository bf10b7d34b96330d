/*
 * Filters lessons by a FilterConfig's selected values: the extension turns each selection into a
 * set, with a null config meaning no criteria, and the private function keeps lessons passing
 * every active criterion, then drops repeated ids.
 */
package com.valbelia.stretchit.app.filter

import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Lesson

private fun filterLessons(
    toFilter: List<Lesson>,
    durations: Set<Duration>,
    difficulties: Set<Int>,
    equips: Set<String>,
    trainers: Set<Int>
) : List<Lesson> {
    val filtered = mutableListOf<Lesson>()
    toFilter.forEach { lesson ->
        val duration = lesson.duration
        val difficulty = lesson.difficulty
        // A lesson without (non-blank) props matches the "no props" labels
        val equipments = if (lesson.equipments.all { it.isBlank() }) {
            setOf("No props", "Sin accesorios", "Sem acess\u00f3rios")
        } else {
            lesson.equipments.toSet()
        }
        val trainer = lesson.trainer
        // Holds one result per active criterion; empty sets add nothing, so with no selections
        // every lesson passes.
        val validation = mutableListOf<Boolean>()
        if (durations.isNotEmpty()) validation.add(durations.contains(
            Duration.lessonDurationFrom(duration)))
        if (difficulties.isNotEmpty())
            // Tutorials never match difficulty or equipment filters but can still match duration
            // and trainer ones.
            validation.add(difficulties.contains(difficulty) && !lesson.isTutorial())

        if (equips.isNotEmpty()) validation.add(equips.toSet().intersect(equipments).isNotEmpty() && !lesson.isTutorial())

        // A lesson without a trainer gives a null id, which no selected id matches.
        if (trainers.isNotEmpty()) validation.add(trainers.contains(trainer?.id))
        if (!validation.contains(false)) {
            filtered.add(lesson)
        }
    }
    // Keeps the first lesson for each id, preserving input order.
    val ids = HashSet<Int>()
    val result = ArrayList<Lesson>()
    for (lesson in filtered) {
        if (ids.add(lesson.id)) {
            result.add(lesson)
        }
    }
    return result
}

fun List<Lesson>.filtered(filter: FilterConfig?) = filterLessons(
    this,
    filter?.selectedDurations?.toSet() ?: setOf(),
    filter?.selectedDifficulty?.toSet() ?: setOf(),
    filter?.selectedEquips?.toSet() ?: setOf(),
    filter?.selectedTrainers?.map { it.id }?.toSet() ?: setOf()
)
