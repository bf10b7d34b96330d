/*
 * Manages subscriptions: reads the current ones, uploads a purchase receipt, cancels or restores a
 * subscription by id, and posts a transaction to a separate payments host. The subscription read
 * and the receipt upload both return a SubscriptionsWrapper. Cancel, restore and the payments call
 * return Unit, so they carry no data back to the caller beyond success or a GenericApiError.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.purchases.SendReceiptsRequest
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface PurchaseApi {

    @GET("api/subscriptions")
    suspend fun getSubscriptions(): NetworkResponse<SubscriptionsWrapper, GenericApiError>

    /**
     * The request is sent as multipart form data. The type part defaults to the plain-text string
     * google, so the caller only has to build receipt as a RequestBody.
     */
    @Multipart
    @POST("api/receipts.json")
    suspend fun receipt(
        @Part("receipt") receipt: RequestBody,
        @Part("type") type: RequestBody = "google".toRequestBody("text/plain".toMediaType())
    ): NetworkResponse<SubscriptionsWrapper, GenericApiError>

    @DELETE("api/subscription/{subscription}")
    suspend fun cancel(
        @Path("subscription") subscription: Int
    ): NetworkResponse<Unit, GenericApiError>

    @PUT("api/subscription/{subscription}/restore")
    suspend fun restore(
        @Path("subscription") subscription: Int
    ): NetworkResponse<Unit, GenericApiError>


    @POST
    suspend fun receiptNewApi(
        @Url url: String = "https://payments.service.example/api/v2/payment/google/addTransaction",
        @Part("receipt") request: SendReceiptsRequest
    ): NetworkResponse<Unit, GenericApiError>
}
