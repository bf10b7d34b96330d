/*
 * Declares the Retrofit call that fetches FAQ sections as a list.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.FAQSection
import io.reactivex.Observable
import retrofit2.http.GET

interface FAQServicing {

    @GET("/api/faq.json")
    fun faq(): Observable<List<FAQSection>>

}
