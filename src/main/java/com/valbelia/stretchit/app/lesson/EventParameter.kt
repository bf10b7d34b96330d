/*
 * Refers to a scheduled event by its id, by the full event, or not at all through None.
 */
package com.valbelia.stretchit.app.lesson

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

sealed class EventParameter {
    class EventId(val eventId: Int): EventParameter()
    class Event(val event: ScheduledEvent): EventParameter()
    data object None: EventParameter()
}
