/*
 * Gives Koin a UserProgramsRepositoryImpl made with its no-argument constructor, so this
 * definition resolves nothing from the scope and can run without other registrations.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MinimumStartModuleLambda51SingleOf4 : Lambda<UserProgramsRepositoryImpl>(2), (Scope, ParametersHolder) -> UserProgramsRepositoryImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProgramsRepositoryImpl {
        return UserProgramsRepositoryImpl()
    }
}
