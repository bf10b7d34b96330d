/*
 * Contract for the user's scheduled events: listing them by date range or by page, creating,
 * reading, updating and removing them, and posting makes for an event through a plain or a
 * realtime call. Each method suspends and returns a NetworkResponse.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.dto.GetEventRequest
import com.valbelia.stretchit.core_lib.dto.MakesEventDto
import com.valbelia.stretchit.core_lib.dto.UpdateEventDto
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.utils.DateUtils
import java.util.Date
import java.util.TimeZone

interface EventRepository {

    /**
     * The defaults are computed on every call: from is the Unix epoch formatted with
     * DateUtils.yyyyMMddTHHmmss. The to default uses the deprecated Date(year, month, day)
     * constructor, which adds 1900 to the year and counts months from zero, so it falls on 1
     * February 4900 at local midnight.
     */
    suspend fun events(
        timeZone: String = TimeZone.getDefault().id,
        from: String = DateUtils.yyyyMMddTHHmmss.format(Date(0L)),
        to: String = DateUtils.yyyyMMddTHHmmss.format(Date(3000, 1, 1)),
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError>

    suspend fun eventsPage(
        page: Int,
        size: Int
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError>

    suspend fun createEvent(body: CreateEventDto): NetworkResponse<ScheduledEvent, GenericApiError>
    suspend fun getEvent(id: Int): NetworkResponse<ScheduledEvent, GenericApiError>
    suspend fun getEventForMake(
        id: Int,
        details: GetEventRequest
    ): NetworkResponse<ScheduledEvent, GenericApiError>

    suspend fun makes(id: Int, body: MakesEventDto): NetworkResponse<MakesEvent, GenericApiError>
    suspend fun makesRealtime(
        id: Int,
        body: MakesEventDto
    ): NetworkResponse<MakesEvent, GenericApiError>

    suspend fun remove(id: Int): NetworkResponse<ScheduledEvent, GenericApiError>
    suspend fun update(
        id: Int,
        body: UpdateEventDto
    ): NetworkResponse<ScheduledEvent, GenericApiError>

}
