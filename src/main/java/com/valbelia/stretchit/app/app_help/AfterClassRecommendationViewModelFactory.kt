/*
 * Creates an AfterClassRecommendationViewModel from eight values, each obtained by calling scope.a
 * with a KClass and two nulls, and passes them to the constructor in the order listed. Besides
 * repositories and helpers it asks for a Date and an Int, so these two plain value types are
 * requested through scope.a by their class just as the services are.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import java.util.Date

class AfterClassRecommendationViewModelFactory :
    (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return AfterClassRecommendationViewModel(
            scope.a(Date::class, null, null),
            // KClass of java.lang.Integer rather than of the primitive int
            scope.a(Int::class.javaObjectType.kotlin, null, null),
            scope.a(EventRepository::class, null, null),
            scope.a(State::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(CacheRepository::class, null, null),
            scope.a(LessonsRepository::class, null, null),
            scope.a(StringExtractorUtil::class, null, null)
        )
    }
}
