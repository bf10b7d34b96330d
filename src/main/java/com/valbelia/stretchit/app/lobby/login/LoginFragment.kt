/*
 * Hosts the sign-in screen as a Compose view and routes what it reports. Navigation and OAuth
 * launches are handled in the fragment, and every other event goes to LoginViewModel. Facebook and
 * Google results arrive through the OAuthFragment callbacks and become a SignWithOAuth event
 * carrying the provider token. The view model answers through its effect flow, which shows errors
 * or, after a successful login, applies the user's locale and then opens logged onboarding or goes
 * home. navigation comes from the host in onAttach and must be set before any event or effect uses
 * it.
 */
package com.valbelia.stretchit.app.lobby.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.OAuthFragment
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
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

class LoginFragment : OAuthFragment() {

    /**
     * Resolved lazily from Koin on first access; this one instance backs the Compose state, the
     * effect collector and event forwarding.
     */
    val viewModel: LoginViewModel by inject()

    /**
     * Assigned only when the host context implements LobbyNavigation; otherwise any later access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: LobbyNavigation
    fun hookHandleEvent(event: LoginContract.Event) {
        // Events not matched by a branch reach viewModel.event unchanged, so only navigation and
        // provider launches stay in the fragment.
        when (event) {
            LoginContract.Event.Back -> {
                navigation.back()
            }
            LoginContract.Event.ForgotPassword -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "forgot-password")
                // Passes the login currently held in the view model state on to the
                // forgot-password route.
                navigation.forgotPassword(viewModel.state.value.login)
            }
            LoginContract.Event.Registration -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "sign-up")
                navigation.dropToSignUp()
            }
            LoginContract.Event.SignByFacebook -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "fb")
                // Clears any existing Facebook session before a new login; runCatching swallows
                // any exception logOut throws, so the auth flow still starts.
                runCatching { LoginManager.getInstance().logOut() }
                runFacebookAuth()
            }
            LoginContract.Event.SignByGoogle -> {
                sendTapButtonEvent(ViewScreens.SIGN_IN, "google")
                runGoogleAuth()
            }
            else -> viewModel.event(event)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    override fun onFacebookAuthResult(result: Res<LoginResult>) {
        super.onFacebookAuthResult(result)
        // value and error are checked independently, so a result holding both would trigger
        // sign-in and an error message.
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
            // The !! throws if the Google account came back without an ID token.
            viewModel.event(LoginContract.Event.SignWithOAuth(it.idToken!!, SignTypes.google))
        }
        result.error?.let {
            // Errors carrying these status codes are not reported to the user
            val message = it.message
            // An error with no message is always shown.
            if (message == null || (!message.contains("12501") && !message.contains("12502"))) {
                showErrorMessage(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this fragment logs the screen view again.
        sendViewScreenEvent(ViewScreens.SIGN_IN)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled on stop and
            // restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is LoginContract.Effect.ShowError -> {
                            // A failed host lookup is shown as a no-connection message whose
                            // action does nothing; any other error gets the generic message.
                            if (it.error is UnknownHostException) {
                                requireActivity().showNoInternetConnectionMessageFix(
                                    {}
                                ).show()
                            } else {
                                showErrorMessage(it.error)
                            }
                        }
                        LoginContract.Effect.SuccessLogged -> {
                            // Applies the signed-in user's locale, when there is one, before
                            // leaving this screen.
                            viewModel.appState.user?.locale?.let {
                                viewModel.changeLocale(it)
                            }
                            // Onboarding opens only when the view model asks for it and QuizeStore
                            // holds no trial receipt; the lobby is closed after the activity
                            // starts.
                            if (viewModel.isNeedOpenOnBoarding() && QuizeStore.trialReceipt == null) {
                                requireContext().startActivity(
                                    Intent(requireContext(), LoggedOnboardingActivity::class.java)
                                )
                                navigation.close()
                            } else {
                                navigation.goToHome()
                            }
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
    ): ComposeView {
        // collectAsState recomposes LoginScreen on each new state, and the screen's events come
        // back through hookHandleEvent.
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.collectAsState()
                LoginScreen(false, true, state, ::hookHandleEvent)
            }
        }
    }
}
