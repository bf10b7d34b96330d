/*
 * Posts one analytics event to a fixed absolute URL; passing another url overrides both that
 * default and the base URL.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface TrackEventsApi {

    @POST
    suspend fun sendEvent(
        @Url url: String = "https://analytics.service.example/api/v2/event/track",
        @Body event: TrackRequestBody,
    ): NetworkResponse<Unit, GenericApiError>
}
