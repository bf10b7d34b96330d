/*
 * Assembles a LessonsUseCase for Koin from three scope lookups: LessonsRepository, CacheRepository
 * and DataServicing. They are passed by position, so the order here must follow the LessonsUseCase
 * constructor whenever that parameter list changes.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.usecases.LessonsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOfDefault3 : Lambda<LessonsUseCase>(2), (Scope, ParametersHolder) -> LessonsUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LessonsUseCase {
        return LessonsUseCase(scope.get<LessonsRepository>(LessonsRepository::class, null, null), scope.get<CacheRepository>(CacheRepository::class, null, null), scope.get<DataServicing>(DataServicing::class, null, null))
    }
}
