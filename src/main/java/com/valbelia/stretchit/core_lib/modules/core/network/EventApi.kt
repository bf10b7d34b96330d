/*
 * Declares Retrofit suspend calls for scheduled events: listing by date window, paging through
 * history, reading, updating, deleting and creating a single event, plus two calls whose URL the
 * caller supplies. Each call returns a NetworkResponse that holds either the decoded body or a
 * GenericApiError, so callers branch on that result. Paths with a leading slash resolve from the
 * host root. Paths without one resolve relative to the base URL's path. An absolute @Url replaces
 * the base URL entirely.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.MakesEventResponse
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.dto.GetEventRequest
import com.valbelia.stretchit.core_lib.dto.MakesEventDto
import com.valbelia.stretchit.core_lib.dto.UpdateEventDto
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.utils.DateUtils
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.Date
import java.util.TimeZone

interface EventApi {
    /**
     * Kotlin computes the default arguments at each call, so the time zone is the device default
     * at that moment. The window runs from the epoch (Date(0)) to a far-future date, and both ends
     * are formatted with DateUtils.yyyyMMddTHHmmss.
     */
    @GET("/api/events.json")
    suspend fun events(
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id,
        @Query("start_date") startDate: String = DateUtils.yyyyMMddTHHmmss.format(Date(0)),
        @Query("end_date") endDate: String = DateUtils.yyyyMMddTHHmmss.format(Date(3000 ,1, 1))
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError>

    /**
     * limit and page have no defaults and must always be passed. The default URL is absolute, so
     * this request skips the base URL and goes straight to the v2 history endpoint.
     */
    @GET
    suspend fun eventsPage(
        @Url url: String = "https://api-m.service.example/api/v2/events/history",
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError>

    @GET("api/events/{event}.json")
    suspend fun getEvent(
        @Path("event") event: Int
    ): NetworkResponse<ScheduledEvent, GenericApiError>

    @PUT
    suspend fun makes(
        @Url url: String,
        @Body request: MakesEventDto
    ): NetworkResponse<MakesEventResponse, GenericApiError>

    @PATCH("api/events/{event}.json" )
    suspend fun update(
        @Path("event") event: Int,
        @Body dto: UpdateEventDto
    ): NetworkResponse<ScheduledEvent, GenericApiError>

    @DELETE("api/events/{event}.json" )
    suspend fun remove(
        @Path("event") event: Int
    ): NetworkResponse<ScheduledEvent, GenericApiError>

    @POST
    suspend fun createEvent(
        @Url url: String = "https://api-m.service.example/api/v2/events",
        @Body dto: CreateEventDto
    ): NetworkResponse<ScheduledEvent, GenericApiError>

    /**
     * Like makes, this call takes the whole target URL from the caller, so the path is built
     * outside this interface.
     */
    @POST
    suspend fun getEventForMake(
        @Url url: String,
        @Body request: GetEventRequest
    ): NetworkResponse<ScheduledEvent, GenericApiError>
}
