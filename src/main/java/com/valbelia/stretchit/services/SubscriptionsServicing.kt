/*
 * Retrofit interface for package subscriptions: subscribing to a package by id, then upgrading,
 * cancelling or restoring a subscription described by a SubscriptionActionDto. Every call
 * completes with Unit, so only success or failure is reported.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dto.SubscribeDto
import com.valbelia.stretchit.core_lib.dto.SubscriptionActionDto
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface SubscriptionsServicing {

    /**
     * The id argument replaces {package} in the path.
     */
    @POST("api/packages/{package}/subscriptions.json")
    fun subscribe(
        @Path("package") id: Int,
        @Body body: SubscribeDto
    ): Observable<Unit>

    @POST("api/subscription/upgrade-subscription-to-web")
    fun upgrade(
        @Body body: SubscriptionActionDto
    ): Observable<Unit>

    /**
     * Retrofit's plain DELETE annotation does not allow a request body, so the generic HTTP
     * annotation with hasBody set is used instead.
     */
    @HTTP(
        method = "DELETE",
        path = "api/subscription/cancel-subscription",
        hasBody = true
    )
    fun cancel(
        @Body body: SubscriptionActionDto
    ): Observable<Unit>

    @POST("api/subscription/retrieve-cancelled-subscription")
    fun restore(
        @Body body: SubscriptionActionDto
    ): Observable<Unit>
}
