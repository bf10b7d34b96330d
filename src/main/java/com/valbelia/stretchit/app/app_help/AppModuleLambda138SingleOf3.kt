/*
 * Creates a StringExtractorUtilImpl for Koin from the Context resolved out of the calling scope. A
 * Context definition must be reachable from that scope when this runs, or the lookup throws.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.valbelia.stretchit.domain_repository.StringExtractorUtilImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOf3 : Lambda<StringExtractorUtilImpl>(2), (Scope, ParametersHolder) -> StringExtractorUtilImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StringExtractorUtilImpl {
        return StringExtractorUtilImpl(scope.get<Context>(Context::class, null, null))
    }
}
