/*
 * Hosts the sign-up screen as a Compose view inside a fragment, feeding it the view model's state
 * and routing its UI events through hookHandleEvent. Navigation, analytics taps, external links
 * and starting Google or Facebook sign-in are handled here, and any other event goes to the view
 * model. Results from OAuth arrive through the OAuthFragment callbacks and become SignWithOAuth
 * events that carry the provider token. The view model answers with one-off effects, which either
 * show an error or choose the next screen after a successful login.
 */
package com.valbelia.stretchit.app.lobby.registration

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
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.OAuthFragment
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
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

class RegistrationFragment : OAuthFragment() {

    private val viewModel: RegistrationViewModel by inject()

    /**
     * The host activity must implement LobbyNavigation, since this is assigned only in that case
     * and every navigation call reads it.
     */
    lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) navigation = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen recomposes whenever the state flow emits; the last argument is the
                // negation of QuizeStore.trialHintShowed.
                val state by viewModel.state.collectAsState()
                RegistrationScreen(state, ::hookHandleEvent, !QuizeStore.trialHintShowed)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.SIGN_UP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so effects are handled only while the screen is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is RegistrationContract.Effect.ShowError -> showErrorMessage(it.error)
                        is RegistrationContract.Effect.SuccessLogged -> {
                            // A stored trial receipt takes precedence: the user goes home with
                            // SHOW_PROGRAM set as the required action, whatever
                            // isNeedOpenOnBoarding says.
                            if (QuizeStore.trialReceipt != null) {
                                viewModel.dataService.setRequireAction(RequireAction.SHOW_PROGRAM)
                                navigation.goToHome()
                            } else {
                                if(it.isNeedOpenOnBoarding){
                                    requireContext().run {
                                        startActivity(
                                            Intent(this, LoggedOnboardingActivity::class.java)
                                        )
                                        navigation.close()
                                    }
                                } else {
                                    navigation.goToHome()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onGoogleAuthResult(result: Res<GoogleSignInAccount>) {
        super.onGoogleAuthResult(result)
        // The idToken of a successful account is asserted non-null, so a null token throws here
        // instead of reaching the view model.
        result.value?.let {
            viewModel.event(RegistrationContract.Event.SignWithOAuth(it.idToken!!, SignTypes.google))
        }
        result.error?.let {
            // Errors whose message contains "12501" are not shown; a null message still shows the
            // error, because comparing null with true is false.
            if (it.message?.contains("12501") != true) showErrorMessage(it)
        }
    }

    override fun onFacebookAuthResult(result: Res<LoginResult>) {
        super.onFacebookAuthResult(result)
        result.value?.let {
            viewModel.event(RegistrationContract.Event.SignWithOAuth(it.accessToken.token, SignTypes.facebook))
        }
        result.error?.let { showErrorMessage(it) }
    }

    private fun hookHandleEvent(event: RegistrationContract.Event) {
        when (event) {
            RegistrationContract.Event.Back -> navigation.back()
            RegistrationContract.Event.Login -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "signin")
                navigation.dropToSignIn()
            }
            RegistrationContract.Event.SignByFacebook -> {
                sendTapButtonEvent(ViewScreens.SIGN_UP, "fb")
                // Any existing Facebook session is logged out before runFacebookAuth, and
                // runCatching swallows any exception from that call.
                runCatching { LoginManager.getInstance().logOut() }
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
            else -> viewModel.event(event)
        }
    }

}
