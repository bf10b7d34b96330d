/*
 * Fetches the full package list with a single GET. The default URL is absolute, so the request
 * goes to that host instead of the base URL's host unless the caller passes another URL.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface PackagesApi {
    @GET
    suspend fun packagesAll(
        @Url url: String = "https://api-m.service.example/api/v2/packages",
    ): NetworkResponse<List<Package>, GenericApiError>
}
