package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface MediaApi {
    /**
     * The id fills {id}, so id 42 calls api/medias/42.json.
     */
    @DELETE("api/medias/{id}.json")
    suspend fun delete(@Path("id") id: Int): NetworkResponse<Unit, GenericApiError>

    @GET("api/medias.json")
    suspend fun getUserMedia(): NetworkResponse<List<Media>, GenericApiError>

    @Multipart
    @POST("api/medias.json")
    suspend fun upload(@Part part: MultipartBody.Part): NetworkResponse<Media, GenericApiError>

    /**
     * Same endpoint as the single-part upload, with an extra form part named "event_id".
     */
    @Multipart
    @POST("api/medias.json")
    suspend fun upload(@Part part: MultipartBody.Part, @Part("event_id") requestBody: RequestBody): NetworkResponse<Media, GenericApiError>

    /**
     * Same multipart endpoint again; only the part name "challenge_id" differs from the event
     * upload.
     */
    @Multipart
    @POST("api/medias.json")
    suspend fun uploadChallenge(@Part part: MultipartBody.Part, @Part("challenge_id") requestBody: RequestBody): NetworkResponse<Media, GenericApiError>
}
