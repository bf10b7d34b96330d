/*
 * Gives Koin a CoreSharedPrefImpl made with its no-argument constructor, so this definition has no
 * dependencies to resolve from the scope.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleLambda27SingleOf2 : Lambda<CoreSharedPrefImpl>(2), (Scope, ParametersHolder) -> CoreSharedPrefImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoreSharedPrefImpl {
        return CoreSharedPrefImpl()
    }
}
