/*
 * Declares one Retrofit call for upcoming events, sending the device's default time zone ID unless
 * another is passed.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import io.reactivex.Observable
import java.util.TimeZone
import retrofit2.http.GET
import retrofit2.http.Query

interface NextEventsServicing {

    @GET("/api/events/next/events.json")
    fun nextEvents(@Query("time_zone") timeZone: String = TimeZone.getDefault().id): Observable<List<ScheduledEvent>>

}
