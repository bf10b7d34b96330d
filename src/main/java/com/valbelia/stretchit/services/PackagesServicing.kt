/*
 * Declares Retrofit calls to fetch packages, bundles included by default, and to fill an empty
 * subscription for a package by id.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.PackagesResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface PackagesServicing {

    @GET("/api/packages.json")
    fun packages(
        @Query("showBundles") showBundles: Boolean = true,
        @Query("withOneFile") withOneFile: Int = 1,
    ): Observable<PackagesResponse>

    /**
     * Decodes to Unit, discarding any body.
     */
    @PATCH("api/packages/{id}/fill-empty-subscription")
    fun fillEmptySubscription(@Path("id") id: Int): Observable<Unit>
}
