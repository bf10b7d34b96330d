/*
 * Pairs a scheduled event with its display state, title and description; the companion supplies
 * fixed sample instances.
 */
package com.valbelia.stretchit.app.home.dataset

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

data class HomeEventWrapper(
    val event: ScheduledEvent,
    val state: EventState,
    val title: String,
    val description: String,
) {
    companion object {
        /**
         * A getter, so each read builds a new wrapper around a fresh stub event.
         */
        val stub get() = HomeEventWrapper(
            event = ScheduledEvent.createUiStub(),
            state = EventState.ACTIVE,
            title = "Day 3",
            description = "Lesson"
        )

        val restStub get() = HomeEventWrapper(
            event = ScheduledEvent.createRestDayStub(),
            state = EventState.ACTIVE,
            title = "Day 3",
            description = "Lesson"
        )
    }
}
