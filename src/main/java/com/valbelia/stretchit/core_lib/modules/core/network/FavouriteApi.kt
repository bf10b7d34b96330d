/*
 * Adds, removes and lists favourite lessons. Add and remove take the full URL from the caller and
 * each returns one LessonFreeInt. The listing defaults to an absolute v2 URL and returns a list.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.LessonFreeInt
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FavouriteApi {
    @POST
    suspend fun addToFavourites(
        @Url url: String
    ): NetworkResponse<LessonFreeInt, GenericApiError>

    @DELETE
    suspend fun removeFromFavourites(
        @Url url: String
    ): NetworkResponse<LessonFreeInt, GenericApiError>

    @GET
    suspend fun getFavourites(
        @Url url: String = "https://api-m.service.example/api/v2/lesson/favorite"
    ): NetworkResponse<List<LessonFreeInt>, GenericApiError>
}
