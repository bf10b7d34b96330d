/*
 * Gives Koin an ApplicationBuildConfigImpl made with its no-argument constructor, so this
 * definition needs no other registration in the scope before it can run.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOf2 : Lambda<ApplicationBuildConfigImpl>(2), (Scope, ParametersHolder) -> ApplicationBuildConfigImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApplicationBuildConfigImpl {
        return ApplicationBuildConfigImpl()
    }
}
