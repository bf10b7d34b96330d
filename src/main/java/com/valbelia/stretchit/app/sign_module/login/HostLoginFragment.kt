/*
 * Shows the sign-in screen as a Compose LoginScreen that draws the injected LoginViewModel's state
 * and sends its UI events to hookHandleEvent. That handler logs taps, starts Google or Facebook
 * sign-in, calls the navigation lambdas, and passes every other event to the view model. The
 * OAuthFragment base reports sign-in results through the two overrides, which turn tokens into
 * SignWithOAuth events. While the view is started, view-model effects are collected: errors become
 * messages, and a successful login applies the user's locale, clears the home banner and calls
 * onSigned.
 */
package com.valbelia.stretchit.app.sign_module.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.lobby.OAuthFragment
import com.valbelia.stretchit.app.lobby.login.LoginContract
import com.valbelia.stretchit.app.lobby.login.LoginScreen
import com.valbelia.stretchit.app.lobby.login.LoginViewModel
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.showNoInternetConnectionMessageFix
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.SignTypes
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.net.UnknownHostException

class HostLoginFragment(
    val showBackButton: Boolean = true,
    val toSignUp: () -> Unit = {},
    val toBack: () -> Unit = {},
    val toForgotPassword: (String) -> Unit = {},
    val isStartFromTrial: Boolean = false,
    val onSigned: () -> Unit
): OAuthFragment() {

    // Koin resolves the view model lazily, on first access.
    private val viewModel: LoginViewModel by inject()

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.SIGN_IN)
    }

    override fun onFacebookAuthResult(result: Res<LoginResult>) {
        super.onFacebookAuthResult(result)
        // The value and the error are checked separately, so a result holding both would send the
        // token and also show the error.
        result.value?.let {
            viewModel.event(LoginContract.Event.SignWithOAuth(it.accessToken.token, SignTypes.facebook))
        }
        result.error?.let {
            showErrorMessage(it)
        }
    }

    override fun onGoogleAuthResult(result: Res<GoogleSignInAccount>) {
        super.onGoogleAuthResult(result)
        result.value?.let {
            // The `!!` expects the account to carry an ID token; without one this throws.
            viewModel.event(LoginContract.Event.SignWithOAuth(it.idToken!!, SignTypes.google))
        }
        result.error?.let {
            // Google sign-in status codes 12501 and 12502 need no error message
            if (it.message?.contains("12501") != true && it.message?.contains("12502") != true) {
                showErrorMessage(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // The coroutine runs in the fragment's scope, but collection follows the view
            // lifecycle. It starts each time the view reaches STARTED and is cancelled when it
            // stops, so effects are not handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is LoginContract.Effect.ShowError -> {
                            // An unresolved host is treated as no connection and gets its own
                            // message with an empty action, not the generic error.
                            if (it.error is UnknownHostException) {
                                requireActivity().showNoInternetConnectionMessageFix {
                                }.show()
                            } else {
                                showErrorMessage(it.error)
                            }
                        }

                        LoginContract.Effect.SuccessLogged -> {
                            // The locale is changed only when the app state holds a user with a
                            // locale.
                            val locale = viewModel.appState.user?.locale
                            locale?.let {
                                viewModel.changeLocale(locale)
                            }

                            // The banner is cleared before onSigned, so it is already cleared when
                            // navigation runs.
                            HomeFragment.clearBanner()
                            onSigned()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState makes the screen recompose whenever the view model's state flow
                // emits.
                val state = viewModel.state.collectAsState().value
                LoginScreen(
                    showBackButton = showBackButton,
                    showTrialHint = isStartFromTrial,
                    state = state,
                    event = ::hookHandleEvent
                )
            }
        }
    }

    private fun hookHandleEvent(event: LoginContract.Event) {
        when (event) {
            LoginContract.Event.SignByGoogle -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "google")
                runGoogleAuth()
            }

            LoginContract.Event.SignByFacebook -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "fb")
                // Any existing Facebook session is logged out first, and exceptions from that are
                // ignored, so a failure there does not block the new sign-in.
                runCatching {
                    LoginManager.getInstance().logOut()
                }
                runFacebookAuth()
            }

            LoginContract.Event.Registration -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "sign-up")
                toSignUp()
            }

            LoginContract.Event.Back -> {
                toBack()
            }

            LoginContract.Event.ForgotPassword -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "forgot-password")
                // The login currently entered in the state is passed along to the forgot-password
                // callback.
                toForgotPassword(viewModel.state.value.login)
            }

            else -> {
                // Events not handled here, including OAuth sign-ins, are left to the view model.
                viewModel.event(event)
            }
        }
    }

}
