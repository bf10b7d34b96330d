/*
 * Exposes the view model's event loading as a suspend callable returning scheduled events.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

class ScheduledEventsLoader(
    private val model: HomeScreenViewModel,
) {
    suspend operator fun invoke(): List<ScheduledEvent> {
        return model.loadEvents()
    }
}
