/*
 * Creates NetworkFacadeDeps for Koin by resolving a Context, an ApplicationBuildConfig and a
 * CoreSharedPref from the calling scope and passing them in that order. All three must be
 * resolvable when this runs, or Koin throws and no instance is created.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_network.NetworkFacadeDeps
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InitRetrofitLambda3SingleOfDefault1 : Lambda<NetworkFacadeDeps>(2), (Scope, ParametersHolder) -> NetworkFacadeDeps {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkFacadeDeps {
        return NetworkFacadeDeps(scope.get<Context>(Context::class, null, null), scope.get<ApplicationBuildConfig>(ApplicationBuildConfig::class, null, null), scope.get<CoreSharedPref>(CoreSharedPref::class, null, null))
    }
}
