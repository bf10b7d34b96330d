/*
 * Creates a JoinChallengeViewModel from four scope.a results, requested with the KClasses of
 * Challenge, CacheRepository, ProgramsUseCase and UserProgramsRepository and two nulls each.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.join_challenge.JoinChallengeViewModel
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase

class JoinChallengeViewModelFactory :
    (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return JoinChallengeViewModel(
            scope.a(Challenge::class, null, null), scope.a(CacheRepository::class, null, null),
            scope.a(ProgramsUseCase::class, null, null), scope.a(UserProgramsRepository::class, null, null)
        )
    }
}
