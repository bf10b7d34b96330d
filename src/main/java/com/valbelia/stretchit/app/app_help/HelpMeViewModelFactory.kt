/*
 * Builds a HelpMeViewModel by calling scope.a for each of seven classes: the lessons, cache,
 * challenges and user programs repositories, plus State, DataServicing and ProgramsUseCase, each
 * with two null arguments. The results go to the constructor by position, so adding or removing a
 * parameter there needs a matching change in this argument list.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.help_me.HelpMeViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class HelpMeViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return HelpMeViewModel(
            scope.a(LessonsRepository::class, null, null),
            scope.a(CacheRepository::class, null, null),
            scope.a(State::class, null, null),
            scope.a(DataServicing::class, null, null),
            scope.a(ChallengesRepository::class, null, null),
            scope.a(ProgramsUseCase::class, null, null),
            scope.a(UserProgramsRepository::class, null, null)
        )
    }
}
