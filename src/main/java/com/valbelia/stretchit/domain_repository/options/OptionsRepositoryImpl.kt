/*
 * Serves FAQ, home banners, upcoming events and class recommendations by forwarding each call to
 * the options API and returning its NetworkResponse unchanged. Building the class loads its Koin
 * module, and the lazily injected deps then supply the API on first use. Only the two
 * recommendation calls reshape their arguments before sending.
 */
package com.valbelia.stretchit.domain_repository.options

import com.valbelia.stretchit.core_lib.dataset.FAQSection
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.modules.core.network.RequiredOptions
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class OptionsRepositoryImpl : OptionsRepository {

    init {
        // Runs at construction, so the module that defines OptionsRepositoryDeps is registered
        // before any method first reads deps.
        loadKoinModules(optionsRepositoryModule)
    }
    private val deps: OptionsRepositoryDeps by inject(OptionsRepositoryDeps::class.java)

    override suspend fun faq(): NetworkResponse<List<FAQSection>, GenericApiError> {
        return deps.optionsApi.faq()
    }

    override suspend fun loadClassRecommendation(options: RequiredOptions): NetworkResponse<RecommendationRequestResult, GenericApiError> {
        // Sends only the first character of complexity, so "Medium" goes out as "M"; a null
        // complexity stays null.
        return deps.optionsApi.loadClassRecommendation(
            complexity = options.complexity?.substring(0, 1),
            duration = options.duration,
            packageName = options.`package`,
        )
    }

    override suspend fun loadHomeBanner(): NetworkResponse<List<BannerDto>, GenericApiError> {
        return deps.optionsApi.loadHomeBanner()
    }

    override suspend fun nextEvents(): NetworkResponse<List<ScheduledEvent>, GenericApiError> {
        return deps.optionsApi.nextEvents()
    }

    override suspend fun recommendations(
        complexity: Int,
        `package`: String,
        duration: Int?
    ): NetworkResponse<RecommendationRequestResult, GenericApiError> {
        // The API takes complexity as lesson and package as feedback; duration passes through,
        // null included.
        return deps.optionsApi.recommendations(
            lesson = complexity,
            feedback = `package`,
            duration = duration,
        )
    }

}
