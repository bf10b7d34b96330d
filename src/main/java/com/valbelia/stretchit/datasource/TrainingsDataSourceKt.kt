/*
 * Turns a page of events into display rows. It groups the events by their localized month-and-year
 * text and adds a heading only when that text differs from the month held in the shared lastMonth
 * property, which it then updates.
 */
package com.valbelia.stretchit.datasource

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KMutableProperty0

private fun getTitleFormat() = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

internal fun List<ScheduledEvent>.toShowFormat(lastMonth: KMutableProperty0<String>): List<TrainingItem> {
    return this
        .groupBy { event ->
            getTitleFormat().format(event.start_time)
        }
        .map { entry ->
            if (entry.key == lastMonth.get()) {
                // This month continues from the previous page, so its events join the list without
                // a heading.
                entry.value.map { calendarEvent ->
                         TrainingItem.Training(calendarEvent)
                }
            } else {
                lastMonth.set(entry.key)
                listOf<TrainingItem>(TrainingItem.Title(entry.key))
                    .plus(entry.value.map { calendarEvent ->
                                TrainingItem.Training(calendarEvent)
                    })
            }
        }
        .flatten()
}
