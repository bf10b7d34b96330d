/*
 * Builds a ManageChallengeViewModel from an Int and two services, each requested from scope.a by
 * KClass with two null arguments and passed in constructor order.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeViewModel
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase

/**
 * Because the class is a function type, an instance can be passed wherever a (wc.b, tc.a) ->
 * ViewModel lambda is expected.
 */
class ManageChallengeViewModelFactory :
    (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return ManageChallengeViewModel(
            // KClass of java.lang.Integer rather than of the primitive int
            scope.a(Int::class.javaObjectType.kotlin, null, null),
            scope.a(UserProgramsRepository::class, null, null),
            scope.a(ProgramsUseCase::class, null, null)
        )
    }
}
