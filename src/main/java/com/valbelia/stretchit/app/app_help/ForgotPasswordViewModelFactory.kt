/*
 * Builds the forgot-password view model from a String token and the auth repository, both resolved
 * by type from the Koin scope.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lobby.forgot_password.ForgotPasswordViewModel
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ForgotPasswordViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Looked up by the plain String type with no qualifier, so it receives whichever String
        // definition the scope provides.
        val token = scope.get<String>()
        val repository = scope.get<AuthRepository>()
        return ForgotPasswordViewModel(token, repository)
    }
}
