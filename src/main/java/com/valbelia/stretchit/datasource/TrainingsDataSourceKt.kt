package com.valbelia.stretchit.datasource

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import java.text.SimpleDateFormat
import java.util.Locale

private fun getTitleFormat() = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

internal fun List<ScheduledEvent>.toShowFormat(): List<TrainingItem> {
    return this
        .groupBy { event ->
            getTitleFormat().format(event.start_time)
        }
        .map { entry ->
            if (entry.key == TrainingsDataSource.lastMonth) {
                entry.value.map { calendarEvent ->
                         TrainingItem.Training(calendarEvent)
                }
            } else {
                TrainingsDataSource.lastMonth = entry.key
                listOf<TrainingItem>(TrainingItem.Title(entry.key))
                    .plus(entry.value.map { calendarEvent ->
                                TrainingItem.Training(calendarEvent)
                    })
            }
        }
        .flatten()
}
