/*
 * Declares two overloads that post feedback as a multipart form, with or without an attached file
 * part.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface ContactUsServicing {

    @Multipart
    @POST("/api/feedbacks")
    fun feedbacks(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Observable<SuccessResult>

    @Multipart
    @POST("/api/feedbacks")
    fun feedbacks(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<SuccessResult>

}
