/*
 * Builds a ProgramsUseCase for Koin from four unqualified scope lookups. Each lookup runs only
 * when this function is invoked, so every one of these types must be resolvable from the scope at
 * that moment.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOfDefault4 : Lambda<ProgramsUseCase>(2), (Scope, ParametersHolder) -> ProgramsUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgramsUseCase {
        // The arguments are resolved left to right: CacheRepository, ChallengesRepository,
        // HelpMeRepository, then UserProgramsRepository; the first missing definition throws, and
        // the later lookups are never attempted.
        return ProgramsUseCase(scope.get<CacheRepository>(CacheRepository::class, null, null), scope.get<ChallengesRepository>(ChallengesRepository::class, null, null), scope.get<HelpMeRepository>(HelpMeRepository::class, null, null), scope.get<UserProgramsRepository>(UserProgramsRepository::class, null, null))
    }
}
