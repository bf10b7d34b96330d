/*
 * Holds the registration screen's state, the user actions it sends, and the one-time results it
 * gets back. The state also works out whether the submit button can be pressed, using only its own
 * fields.
 */
package com.valbelia.stretchit.app.lobby.registration

import com.valbelia.stretchit.utils.SignTypes
import com.valbelia.stretchit.utils.isEmailValid

interface RegistrationContract {
    data class State(
        val username: String,
        val email: String,
        val password: String,
        val isLoading: Boolean,
        val isShowHint: Boolean,
    ) {
        /**
         * This value is recalculated on every read. It is true only when all four checks pass: the
         * username is not blank, the email passes isEmailValid, the password has at least 6
         * characters, and nothing is loading. For example, a 5-character password keeps the button
         * disabled.
         */
        val isLoginButtonEnabled: Boolean
            get() = username.isNotBlank() && email.isEmailValid() && password.length >= 6 && !isLoading
    }

    sealed class Event {
        class ChangeUsername(val name: String) : Event()
        class ChangeLogin(val login: String) : Event()
        class ChangePassword(val password: String) : Event()
        data object SignIn : Event()
        data object Back : Event()
        data object Terms : Event()
        data object Privacy : Event()
        data object Login : Event()
        data object SignByGoogle : Event()
        data object SignByFacebook : Event()
        class SignWithOAuth(val token: String, val type: SignTypes) : Event()
    }

    sealed class Effect {
        class SuccessLogged(val isNeedOpenOnBoarding: Boolean) : Effect()
        class ShowError(val error: Throwable) : Effect()
    }
}
