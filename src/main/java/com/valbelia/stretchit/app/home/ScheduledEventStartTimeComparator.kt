/*
 * Compares scheduled events by start_time with compareValues, ordering exactly as
 * EventStartTimeComparator does, earliest first.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

class ScheduledEventStartTimeComparator : Comparator<ScheduledEvent> {
    override fun compare(
        first: ScheduledEvent,
        second: ScheduledEvent
    ): Int {
        return compareValues(first.start_time, second.start_time)
    }
}
