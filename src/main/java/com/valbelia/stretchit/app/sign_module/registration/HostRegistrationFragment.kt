/*
 * Hosts the sign-up screen as a Compose view inside a fragment, sending each tap either to a local
 * action (analytics, navigation callbacks, OAuth launch, external link) or to an injected view
 * model. Facebook and Google results from the parent's OAuth flows become a SignWithOAuth event
 * carrying the provider token. The view model's state drives the screen, and its one-shot effects,
 * collected while the view is started, show errors or finish sign-in through the onSigned
 * callback.
 */
package com.valbelia.stretchit.app.sign_module.registration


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
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.lobby.OAuthFragment
import com.valbelia.stretchit.app.lobby.registration.RegistrationContract
import com.valbelia.stretchit.app.lobby.registration.RegistrationScreen
import com.valbelia.stretchit.app.lobby.registration.RegistrationViewModel
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.SignTypes
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class HostRegistrationFragment(

    val showBackButton: Boolean = true,
    val toSignIn: () -> Unit = {},
    val toBack: () -> Unit = {},
    val isShowOnBoarding: Boolean = true,
    val onSigned: () -> Unit,

) : OAuthFragment() {

    // Resolved through Koin on first access, so the view model is not created until an event,
    // result or view needs it.
    private val viewModel: RegistrationViewModel by inject()

    // Only events with a branch here are handled in the fragment; every other event, including
    // SignWithOAuth, reaches the view model through the else branch.
    private fun hookHandleEvent(event: RegistrationContract.Event) {
        when (event) {
            RegistrationContract.Event.Back -> {
                // Clears the require-action flag before leaving, the same flag a successful
                // sign-up sets when onboarding is shown.
                viewModel.clearRequireAction()
                toBack()
            }

            RegistrationContract.Event.Login -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "signin")
                toSignIn()
            }

            RegistrationContract.Event.SignByFacebook -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "fb")
                // Drop any previous Facebook session; failures are ignored
                runCatching {
                    LoginManager.getInstance().logOut()
                }
                runFacebookAuth()
            }

            RegistrationContract.Event.SignByGoogle -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "google")
                runGoogleAuth()
            }

            RegistrationContract.Event.Privacy -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "policy")
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            RegistrationContract.Event.Terms -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "terms")
                openCustomTab(ExternalLink.TermsOfService.url)
            }

            else -> {
                viewModel.event(event)
            }
        }
    }

    override fun onFacebookAuthResult(result: Res<LoginResult>) {
        super.onFacebookAuthResult(result)
        // Only the access token string is forwarded; if the result has neither value nor error,
        // nothing happens.
        result.value?.let { viewModel.event(RegistrationContract.Event.SignWithOAuth(it.accessToken.token, SignTypes.facebook)) }
        result.error?.let { showErrorMessage(it) }
    }

    override fun onGoogleAuthResult(result: Res<GoogleSignInAccount>) {
        super.onGoogleAuthResult(result)
        result.value?.let { viewModel.event(RegistrationContract.Event.SignWithOAuth(it.idToken!!, SignTypes.google)) }
        result.error?.let {
            // 12501: sign-in cancelled by the user, no message shown
            if (it.message?.contains("12501") != true) {
                showErrorMessage(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen recomposes on each new state emitted by the view model.
                val state by viewModel.state.collectAsState()
                RegistrationScreen(state, ::hookHandleEvent, showBackButton)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen-view event is sent again after returning from a
        // custom tab or an OAuth screen.
        sendViewScreenEvent(ViewScreens.SIGN_UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Tied to the view's lifecycle, so collection stops when the view stops and restarts
            // when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is RegistrationContract.Effect.ShowError -> {
                            showErrorMessage(it.error)
                        }

                        is RegistrationContract.Effect.SuccessLogged -> {
                            // Clears the home banner, then sets the require-action flag only when
                            // onboarding is wanted, and calls onSigned last, after that flag is
                            // set.
                            HomeFragment.clearBanner()
                            if (isShowOnBoarding) {
                                viewModel.setRequireAction()
                            }
                            onSigned()
                        }
                    }
                }
            }
        }
    }

}
