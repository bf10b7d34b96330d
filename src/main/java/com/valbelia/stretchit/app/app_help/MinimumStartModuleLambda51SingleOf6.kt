/*
 * Creates a CachedLessonsRepositoryImpl for Koin from the Context resolved out of the calling
 * scope. If no Context definition is reachable there, Koin throws and no repository is built.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.valbelia.stretchit.domain_repository.cached_lessons.CachedLessonsRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MinimumStartModuleLambda51SingleOf6 : Lambda<CachedLessonsRepositoryImpl>(2), (Scope, ParametersHolder) -> CachedLessonsRepositoryImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CachedLessonsRepositoryImpl {
        return CachedLessonsRepositoryImpl(scope.get<Context>(Context::class, null, null))
    }
}
