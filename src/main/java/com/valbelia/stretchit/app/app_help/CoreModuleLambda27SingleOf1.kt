/*
 * Supplies Koin with a CoreLibImpl built around the FeaturesNavigator resolved from the calling
 * scope. The navigator must be registered before this definition is first requested, or the lookup
 * throws.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.modules.core.lib.CoreLibImpl
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleLambda27SingleOf1 : Lambda<CoreLibImpl>(2), (Scope, ParametersHolder) -> CoreLibImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoreLibImpl {
        return CoreLibImpl(scope.get<FeaturesNavigator>(FeaturesNavigator::class, null, null))
    }
}
