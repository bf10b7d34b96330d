/*
 * Implements the event repository by forwarding each call to the injected event API and returning
 * its NetworkResponse. Koin supplies the dependencies: the constructor loads the event module, and
 * the API holder is resolved lazily on first use, so that load has to happen first. The
 * make-related methods build request URLs from ids, turn successful bodies into MakesEvent, and
 * pass error responses on unchanged.
 */
package com.valbelia.stretchit.domain_repository.event

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.dto.GetEventRequest
import com.valbelia.stretchit.core_lib.dto.MakesEventDto
import com.valbelia.stretchit.core_lib.dto.UpdateEventDto
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

class EventRepositoryImpl: EventRepository {

    /**
     * Koin resolves this lazily on first access, which comes after init has registered the module
     * that provides it.
     */
    private val deps: EventRepositoryDeps by inject(EventRepositoryDeps::class.java)

    init {
        loadKoinModules(eventRepositoryModule)
    }

    override suspend fun createEvent(dto: CreateEventDto): NetworkResponse<ScheduledEvent, GenericApiError> {
        return deps.api.createEvent(
            dto = dto
        )
    }

    override suspend fun events(
        page: String,
        paginate: String,
        end_at: String
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError> {
        // The three string filters are forwarded unchanged and in the same order.
        return deps.api.events(page, paginate, end_at)
    }

    override suspend fun eventsPage(
        perPage: Int,
        page: Int
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError> {
        // perPage is sent as the API's limit argument.
        return deps.api.eventsPage(page = page, limit = perPage)
    }

    override suspend fun getEvent(id: Int): NetworkResponse<ScheduledEvent, GenericApiError> {
        return deps.api.getEvent(id)
    }

    override suspend fun getEventForMake(
        userId: Int,
        request: GetEventRequest
    ): NetworkResponse<ScheduledEvent, GenericApiError> {
        // Targets the lesson endpoint for userId and sends a new request that carries only the
        // start time of the given one.
        return deps.api.getEventForMake(
            "https://api-m.events-app.example/api/v2/events/lesson/$userId",
            GetEventRequest(request.start_time)
        )
    }

    override suspend fun makes(
        eventId: Int,
        dto: MakesEventDto
    ): NetworkResponse<MakesEvent, GenericApiError> {
        // Without an event id, the event is first looked up by lesson and start time
        return when(val response = if (dto.eventId == 0) {
            // The method's eventId argument fills the lesson path, and the start time comes from
            // dto; for example, eventId 7 with dto.eventId 0 looks up lesson 7 first.
            val eventRes = deps.api.getEventForMake(
                "https://api-m.events-app.example/api/v2/events/lesson/$eventId",
                GetEventRequest(dto.start_time)
            )
            // The lookup result's data is cast to ScheduledEvent, and its id picks the event that
            // the make request is sent to.
            val event =
                (eventRes.data as ScheduledEvent)
            deps.api.makes(
                "https://api-m.events-app.example/api/v2/events/${event.id}",
                dto
            )
        } else {
            // When dto.eventId is nonzero, the lookup is skipped and the request goes straight to
            // that event.
            deps.api.makes( "https://api-m.events-app.example/api/v2/events/${dto.eventId}", dto)
        }) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.toMakesEvent())
            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun makesRealtime(
        eventId: Int,
        dto: MakesEventDto
    ): NetworkResponse<MakesEvent, GenericApiError> {
        // Unlike makes, this always posts to dto.eventId without a lookup and does not read the
        // eventId argument; only a Success body is converted, and every other response passes
        // through.
        return when(val response = deps.api.makes("https://api-m.events-app.example/api/v2/events/${dto.eventId}", dto)) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.toMakesEvent())
            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun remove(id: Int): NetworkResponse<ScheduledEvent, GenericApiError> {
        return deps.api.remove(id)
    }

    override suspend fun update(
        id: Int,
        dto: UpdateEventDto
    ): NetworkResponse<ScheduledEvent, GenericApiError> {
        return deps.api.update(id, dto)
    }
}
