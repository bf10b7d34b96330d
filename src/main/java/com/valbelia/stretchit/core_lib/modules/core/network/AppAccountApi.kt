/*
 * Two calls to absolute payment-service URLs that bypass the client's base URL through @Url. One
 * generates an app account token and the other posts a token to attach it. Both supply a default
 * URL, and a caller may pass another.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

import com.valbelia.stretchit.core_lib.dto.AppAccountToken
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface AppAccountApi {
    /**
     * The given token goes out as the POST body, and the response decodes to an AppAccountToken.
     */
    @POST
    suspend fun attachToken(
        @Url url: String = "https://api.service.example/api/v2/payment/users/attachToken",
        @Body body: AppAccountToken
    ): NetworkResponse<AppAccountToken, GenericApiError>

    @GET
    suspend fun generateAppAccountToken(
        @Url url: String = "https://api.service.example/api/v2/payment/users/generateAppAccountToken",
    ): NetworkResponse<AppAccountToken, GenericApiError>
}
