/*
 * Creates a CrashLoggerRepositoryImpl for Koin from a DataServicing, a State and a D_2 resolved
 * from the calling scope in that order. These positions must match the constructor's parameters
 * whenever that signature changes.
 */
package com.valbelia.stretchit.app.app_help

import Cb.D_2
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MinimumStartModuleLambda51SingleOf3 : Lambda<CrashLoggerRepositoryImpl>(2), (Scope, ParametersHolder) -> CrashLoggerRepositoryImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CrashLoggerRepositoryImpl {
        return CrashLoggerRepositoryImpl(scope.get<DataServicing>(DataServicing::class, null, null), scope.get<State>(State::class, null, null), scope.get<D_2>(D_2::class, null, null))
    }
}
