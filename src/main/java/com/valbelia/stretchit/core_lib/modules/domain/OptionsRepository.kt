/*
 * Contract for fetching upcoming events, FAQ sections, category and class recommendations, and
 * banners, each returned as a NetworkResponse with a GenericApiError on failure.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.FAQSection
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.modules.core.network.RequiredOptions
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface OptionsRepository {

    suspend fun nextEvents(): NetworkResponse<List<ScheduledEvent>, GenericApiError>
    suspend fun faq(): NetworkResponse<List<FAQSection>, GenericApiError>
    /**
     * Unlike ChallengesRepository.recommendations, this takes a category rather than a program and
     * has no time zone; a null limit leaves the count unset.
     */
    suspend fun recommendations(
        category: Int,
        date: String,
        limit: Int? = null
    ): NetworkResponse<RecommendationRequestResult, GenericApiError>

    suspend fun loadClassRecommendation(
        programId: RequiredOptions
    ): NetworkResponse<RecommendationRequestResult, GenericApiError>

    suspend fun loadHomeBanner(): NetworkResponse<List<BannerDto>, GenericApiError>
}
