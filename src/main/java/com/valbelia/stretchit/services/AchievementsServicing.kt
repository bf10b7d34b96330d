/*
 * Declares the Retrofit call that fetches the list of achievements as an RxJava Observable.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.Achievement
import io.reactivex.Observable
import retrofit2.http.GET

interface AchievementsServicing {

    @GET("api/achievements.json")
    fun achievements(): Observable<List<Achievement>>

}
