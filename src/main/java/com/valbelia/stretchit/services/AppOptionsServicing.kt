/*
 * Declares the Retrofit call that fetches the app options object as an Observable.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.AppOptions
import io.reactivex.Observable
import retrofit2.http.GET

interface AppOptionsServicing {

    @GET("api/options.json")
    fun options(): Observable<AppOptions>

}
