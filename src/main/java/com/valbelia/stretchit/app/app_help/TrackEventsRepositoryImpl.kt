/*
 * Sends analytics events to the tracking API, skipping them once DataServicing counts five sends
 * for the current time.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.modules.core.network.TrackEventsApi
import com.valbelia.stretchit.core_lib.modules.core.network.TrackRequestBody
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.utils.DataServicing
import java.util.Date

internal class TrackEventsRepositoryImpl(
        private val dataServicing: DataServicing,
        private val trackEventsApi: TrackEventsApi,
) : TrackEventsRepository {

    override suspend fun track(event: String, subtitle: String?) {
        val time = Date().time
        val sentCount = dataServicing.eventsTodaySentCount(time)
        // For example, with four sends counted, this call records a fifth and sends it, and later
        // calls skip. The send is recorded before the network call, so a failed send still uses up
        // a slot.
        if (sentCount < 5) {
            dataServicing.addEventSent(time)
            trackEventsApi.sendEvent(event = TrackRequestBody(event, subtitle))
        }
    }

}
