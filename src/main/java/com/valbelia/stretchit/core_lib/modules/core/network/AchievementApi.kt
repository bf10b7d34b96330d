/*
 * Retrofit declarations for achievement endpoints, all relative to the client's base URL. They
 * cover listing (whole or paged), a multipart report, editing and deleting by id, and fetching
 * types. Each call suspends and returns a NetworkResponse, typed with the decoded model on success
 * and GenericApiError on failure.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.dto.EditAchievementBody
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface AchievementApi {
    @GET("api/achievements.json")
    suspend fun achievements(): NetworkResponse<List<Achievement>, GenericApiError>

    @Multipart
    @POST("api/achievements.json")
    suspend fun report(
        @PartMap fields: MutableMap<String, RequestBody>,
        @Part body: MultipartBody.Part? = null,
    ): NetworkResponse<Achievement, GenericApiError>

    /**
     * This hits the same path as achievements but adds paging parameters, for example
     * limit=20&page=2.
     */
    @GET("api/achievements.json")
    suspend fun achievementsPage(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): NetworkResponse<List<Achievement>, GenericApiError>

    /**
     * The id fills the {id} segment, for example api/achievements/5.json. The body is serialized
     * by the client's converter.
     */
    @PATCH("api/achievements/{id}.json")
    suspend fun editAchievement(
        @Path("id") id: Int,
        @Body body: EditAchievementBody
    ): NetworkResponse<Achievement, GenericApiError>

    /**
     * The id is substituted the same way as in editAchievement, and the response decodes to an
     * Achievement.
     */
    @DELETE("api/achievements/{id}.json")
    suspend fun deleteAchievement(
        @Path("id") id: Int
    ): NetworkResponse<Achievement, GenericApiError>

    @GET("api/achievements/types.json")
    suspend fun types(): NetworkResponse<List<AchievementType>, GenericApiError>
}
