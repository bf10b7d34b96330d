/*
 * Builds a LocaleRepositoryImpl for Koin around the Context resolved from the calling scope. That
 * Context definition must be reachable when this runs, or the lookup throws.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MinimumStartModuleLambda51SingleOf5 : Lambda<LocaleRepositoryImpl>(2), (Scope, ParametersHolder) -> LocaleRepositoryImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocaleRepositoryImpl {
        return LocaleRepositoryImpl(scope.get<Context>(Context::class, null, null))
    }
}
