/*
 * Creates a CacheUseCase for Koin from five scope lookups, passed by position as
 * LessonsRepository, CacheRepository, ProgramsUseCase, PackagesRepository and
 * UserProgramsRepository. ProgramsUseCase is itself a resolved definition, so resolving it can in
 * turn run the ProgramsUseCase factory in AppModuleLambda138SingleOfDefault4, which makes its own
 * CacheRepository and UserProgramsRepository lookups. A failure anywhere in that chain aborts this
 * construction.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.services.usecases.CacheUseCase
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOfDefault5 : Lambda<CacheUseCase>(2), (Scope, ParametersHolder) -> CacheUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CacheUseCase {
        return CacheUseCase(scope.get<LessonsRepository>(LessonsRepository::class, null, null), scope.get<CacheRepository>(CacheRepository::class, null, null), scope.get<ProgramsUseCase>(ProgramsUseCase::class, null, null), scope.get<PackagesRepository>(PackagesRepository::class, null, null), scope.get<UserProgramsRepository>(UserProgramsRepository::class, null, null))
    }
}
