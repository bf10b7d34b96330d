/*
 * Retrofit calls for upcoming scheduled events and for home banners. The events call sends the
 * device's default time zone id unless a caller passes another.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.TimeZone

interface SuspendOptionsApi {

    @GET("/api/events/next/events.json")
    suspend fun nextEvents(
        @Query("time_zone") time_zone: String = TimeZone.getDefault().id
    ): List<ScheduledEvent>

    @GET("api/selfuser/banners.json")
    suspend fun loadHomeBanner(): List<BannerDto>
}
