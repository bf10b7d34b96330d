/*
 * Constructs UpdateUtils for Koin from two scope lookups, a DataServicing and then an
 * ApplicationBuildConfig. Kotlin evaluates the arguments left to right, so a missing DataServicing
 * definition fails the call before the build config is looked up.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.update_util.UpdateUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOfDefault1 : Lambda<UpdateUtils>(2), (Scope, ParametersHolder) -> UpdateUtils {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateUtils {
        return UpdateUtils(scope.get<DataServicing>(DataServicing::class, null, null), scope.get<ApplicationBuildConfig>(ApplicationBuildConfig::class, null, null))
    }
}
