/*
 * Declares Retrofit calls to list, upload and delete the user's media. All three uploads post to
 * one endpoint and differ only in whether an event_id or challenge_id text part accompanies the
 * file.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.Media
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaServicing {

    @GET("api/medias.json")
    fun getUserMedia(): Observable<List<Media>>

    /**
     * Selects the challenge through a query parameter rather than the path.
     */
    @GET("api/challenges/current/media")
    fun getUserMediaForChallenge(
        @Query("challenge") id: Int,
    ): Observable<List<Media>>

    @Multipart
    @POST("api/medias.json")
    fun upload(@Part file: MultipartBody.Part): Observable<Media>

    @Multipart
    @POST("api/medias.json")
    fun upload(
        @Part file: MultipartBody.Part,
        @Part("event_id") event: RequestBody,
    ): Observable<Media>

    @Multipart
    @POST("api/medias.json")
    fun uploadChallenge(
        @Part file: MultipartBody.Part,
        @Part("challenge_id") challenge: RequestBody,
    ): Observable<Media>

    /**
     * Decodes to Unit, so the response body is discarded.
     */
    @DELETE("api/medias/{id}.json")
    fun delete(@Path("id") id: Int): Observable<Unit>

}
