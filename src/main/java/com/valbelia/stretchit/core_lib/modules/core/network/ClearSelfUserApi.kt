/*
 * Retrofit calls for the current user: register a push token, and fetch the user record. The fetch
 * path has a leading slash, so it resolves from the host root.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dto.RegisterTokenDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ClearSelfUserApi {

    @POST("api/selfusers/device_ids.json")
    suspend fun registerFCMToken(
        @Body data: RegisterTokenDto
    )

    @GET("/api/selfuser.json")
    suspend fun selfUser(): User
}
