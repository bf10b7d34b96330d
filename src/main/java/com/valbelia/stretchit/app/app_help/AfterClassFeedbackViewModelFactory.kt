/*
 * Builds an AfterClassFeedbackViewModel by calling scope.a once for each of its six constructor
 * parameters, passing the KClass of that parameter's type with two null arguments, and handing the
 * six results to the constructor by position. The class implements the Kotlin function type (wc.b,
 * tc.a) -> ViewModel, so an instance is called like a lambda with a scope and parameters.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackViewModel
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.usecases.ProgramsUseCase

class AfterClassFeedbackViewModelFactory :
    (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return AfterClassFeedbackViewModel(
            scope.a(MakesEvent::class, null, null),
            scope.a(OptionsRepository::class, null, null),
            scope.a(ChallengesRepository::class, null, null),
            scope.a(ProgramsUseCase::class, null, null),
            scope.a(StringExtractorUtil::class, null, null),
            scope.a(UserProgramsRepository::class, null, null)
        )
    }
}
