/*
 * Declares the events, one-shot effects and immutable state of a login flow, with the login
 * button's availability derived from the state.
 */
package com.valbelia.stretchit.app.lobby.login

import com.valbelia.stretchit.utils.SignTypes
import com.valbelia.stretchit.utils.isEmailValid

interface LoginContract {
    sealed class Event {
        data object Back: Event()
        data object SignByFacebook: Event()
        data object SignByGoogle: Event()
        data object LogIn: Event()
        data object Registration: Event()
        data object ForgotPassword: Event()
        class ChangeLogin(val login: String): Event()
        class ChangePassword(val password: String): Event()
        /**
         * Carries an externally obtained token along with the SignTypes value for its provider.
         */
        class SignWithOAuth(val token: String, val type: SignTypes): Event()
    }

    sealed class Effect {
        data object SuccessLogged: Effect()
        class ShowError(val error: Throwable): Effect()
    }

    data class State(
        val login: String,
        val password: String,
        val isLoading: Boolean
    ) {
        /**
         * True only when the login passes isEmailValid, the password has at least six characters
         * and nothing is loading; a five-character password keeps it false.
         */
        val isLoginButtonEnabled: Boolean
            get() = login.isEmailValid() && password.length >= 6  && !isLoading
    }
}
