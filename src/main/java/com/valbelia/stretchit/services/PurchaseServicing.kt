/*
 * Declares the Retrofit call that uploads a purchase receipt as multipart text parts and returns
 * the resulting packages.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.PackagesResponse
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface PurchaseServicing {

    /**
     * The type and v parts default to the plain-text values google and 3, built anew on each call.
     */
    @Multipart
    @POST("api/receipts.json")
    fun receipt(
        @Part("receipt") receipt: RequestBody,
        @Part("type") type: RequestBody = "google".toRequestBody("text/plain".toMediaType()),
        @Part("v") v: RequestBody = "3".toRequestBody("text/plain".toMediaType()),
    ): Observable<PackagesResponse>

}
