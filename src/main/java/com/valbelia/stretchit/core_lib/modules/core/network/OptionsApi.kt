/*
 * Loads app-wide content: FAQ sections, home banners, lesson and class recommendations, and
 * upcoming events. Both recommendation calls share the base-relative api/recommendations path and
 * differ only in the filters they send. Banners and next events go to absolute v2 URLs.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.FAQSection
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.TimeZone

interface OptionsApi {
    @GET("/api/faq.json")
    suspend fun faq(): NetworkResponse<List<FAQSection>, GenericApiError>

    @GET
    suspend fun loadHomeBanner(
        @Url url: String = "https://api-m.service.example/api/v2/user/banners",
    ): NetworkResponse<List<BannerDto>, com.valbelia.stretchit.core_lib.services.remote.GenericApiError>

    @GET("api/recommendations")
    suspend fun recommendations(
        @Query("lesson") lesson: Int,
        @Query("feedback") feedback: String,
        @Query("duration") duration: Int? = null,
        @Query("time_zone") timezone: String = TimeZone.getDefault().id
    ): NetworkResponse<RecommendationRequestResult, GenericApiError>

    /**
     * Retrofit leaves out query parameters whose value is null, so with all defaults only
     * time_zone is sent. For example, loadClassRecommendation(complexity = "easy", duration = 20)
     * yields ?complexity=easy&duration=20&time_zone=<device zone id>.
     */
    @GET("api/recommendations")
    suspend fun loadClassRecommendation(
        @Query("complexity") complexity: String? = null,
        @Query("duration") duration: Int? = null,
        @Query("package") packageName: String? = null,
        @Query("time_zone") timezone: String = TimeZone.getDefault().id
    ): NetworkResponse<RecommendationRequestResult, GenericApiError>

    /**
     * classes_only defaults to true and is sent as the text true. The time zone is read when the
     * call is made.
     */
    @GET
    suspend fun nextEvents(
        @Url url: String = "https://api-m.service.example/api/v2/events/next/events",
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id,
        @Query("classes_only") classes_only: Boolean = true,
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError>
}
