/*
 * Orders scheduled events by ascending start_time via compareValues, so sorting with it puts
 * earlier events first.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

class EventStartTimeComparator : Comparator<ScheduledEvent> {
    override fun compare(
        first: ScheduledEvent,
        second: ScheduledEvent
    ): Int {
        return compareValues(first.start_time, second.start_time)
    }
}
