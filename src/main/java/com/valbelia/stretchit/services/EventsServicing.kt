/*
 * Declares Retrofit calls to create, list, update and remove scheduled events and to make an event
 * from a lesson. Called without arguments, the listing uses the device time zone and a date range
 * from the epoch to a far-future date.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.dto.MakesEventDto
import com.valbelia.stretchit.core_lib.dto.UpdateEventDto
import com.valbelia.stretchit.utils.DateUtils
import io.reactivex.Observable
import java.util.Date
import java.util.TimeZone
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsServicing {

    @POST("/api/events.json")
    fun createEvent(@Body body: CreateEventDto): Observable<ScheduledEvent>

    /**
     * Both dates are formatted with DateUtils.yyyyMMddTHHmmss on each call.
     */
    @GET("/api/events.json")
    fun events(
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id,
        @Query("start_date") startDate: String = DateUtils.yyyyMMddTHHmmss.format(Date(0)),
        @Query("end_date") endDate: String = DateUtils.yyyyMMddTHHmmss.format(Date(3000, 1, 1)),
    ): Observable<List<ScheduledEvent>>

    /**
     * Remove and update take the event id in the path and decode the reply as a ScheduledEvent.
     */
    @DELETE("api/events/{event}.json")
    fun remove(@Path("event") event: Int): Observable<ScheduledEvent>

    @PATCH("api/events/{event}.json")
    fun update(
        @Path("event") event: Int,
        @Body body: UpdateEventDto,
    ): Observable<ScheduledEvent>

    /**
     * Posts under the lesson rather than the events path and decodes a MakesEvent instead.
     */
    @POST("api/lessons/{lesson}/makes/events.json")
    fun makes(
        @Path("lesson") lesson: Int,
        @Body body: MakesEventDto,
    ): Observable<MakesEvent>

}
