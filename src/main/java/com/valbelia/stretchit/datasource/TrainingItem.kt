package com.valbelia.stretchit.datasource

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

/**
 * Rows of the trainings list: a month heading or one scheduled event.
 */
sealed class TrainingItem {
    class Title(val title: String) : TrainingItem()
    class Training(val event: ScheduledEvent) : TrainingItem()
}
