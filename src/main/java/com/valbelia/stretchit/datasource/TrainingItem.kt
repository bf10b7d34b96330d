package com.valbelia.stretchit.datasource

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

/**
 * Rows of the trainings list: a month heading or one scheduled event.
 */
sealed class TrainingItem {
    class Title(val title: String) : TrainingItem()
    class Training(val event: ScheduledEvent) : TrainingItem()

    /** Same row: same heading, or the same event id. */
    fun shortCompare(other: TrainingItem): Boolean = when {
        this is Title && other is Title -> title == other.title
        this is Training && other is Training -> event.id == other.event.id
        else -> false
    }

    /** Same content: same heading, or an equal event. */
    fun longCompare(other: TrainingItem): Boolean = when {
        this is Title && other is Title -> title == other.title
        this is Training && other is Training -> event == other.event
        else -> false
    }
}
