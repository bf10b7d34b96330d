/*
 * Wires a FavoritesUseCase for Koin by fetching a FavouriteRepository and then a CacheRepository
 * from the calling scope. Each lookup passes no qualifier and no parameters, so it resolves the
 * unqualified definition registered for that type.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOfDefault2 : Lambda<FavoritesUseCase>(2), (Scope, ParametersHolder) -> FavoritesUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FavoritesUseCase {
        return FavoritesUseCase(scope.get<FavouriteRepository>(FavouriteRepository::class, null, null), scope.get<CacheRepository>(CacheRepository::class, null, null))
    }
}
