/*
 * Hosts the chat onboarding screen: it draws the view model's state with Compose and sends the
 * screen's events back to the view model. It also turns two view model streams into side effects.
 * The effect stream drives analytics taps, external links and lobby navigation, and the action
 * stream shows subscription errors, dialogs and a web paywall. Both streams are collected only
 * while the view is at least STARTED. The host activity must implement LobbyNavigation, because
 * several effects call `navigation`.
 */
package com.valbelia.stretchit.app.chat_onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.views.ChatOnBoardingScreen
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatOnBoardingFragment : Fragment() {
    /**
     * The view model is supplied by Koin through `by viewModel()`. It is shared by both collectors
     * and by the Compose content in onCreateView.
     */
    internal val viewModel: ChatOnBoardingViewModel by viewModel()
    /**
     * This is assigned only when the attaching context implements LobbyNavigation. If it does not,
     * the field stays unset, and reading it in the SkipSubscription, Back or OpenAbTestPaywall
     * branch throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            this.navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // The launch is tied to the fragment, but repeatOnLifecycle uses the view's lifecycle.
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that state, so no effects are handled while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    log("ChatOnBoardingFragment.effect(${effect::class.java.simpleName})")
                    when(effect) {
                        is ChatOnBoardingContract.Effect.ShowError -> {
                            showErrorMessage(effect.error)
                        }

                        ChatOnBoardingContract.Effect.Policy -> {
                            sendTapButtonEvent("chat-onboarding", "policy")
                            openCustomTab(ExternalLink.PrivacyPolicy.url)
                        }

                        ChatOnBoardingContract.Effect.Terms -> {
                            sendTapButtonEvent("chat-onboarding", "terms")
                            openCustomTab(ExternalLink.TermsOfService.url)
                        }

                        ChatOnBoardingContract.Effect.SkipSubscription -> {
                            navigation.closeTrialPage()
                        }
                        
                        ChatOnBoardingContract.Effect.Back -> {
                            // QuizeStore is shared static state, and it is cleared before
                            // navigating back.
                            QuizeStore.clear()
                            navigation.back()
                        }

                        ChatOnBoardingContract.Effect.OpenAbTestPaywall -> {
                            // Both branches call nextStep. When State.isSkipPaywall is set,
                            // QuizeStore first gets an empty trial receipt list and the trial hint
                            // is marked as shown.
                            if (!State.isSkipPaywall) {
                                navigation.nextStep()
                            } else {
                                QuizeStore.trialReceipt = listOf()
                                QuizeStore.trialHintShowed = true
                                navigation.nextStep()
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This is the second collector, with the same lifecycle rules. It handles
                // subscription actions separately from the onboarding effects.
                viewModel.action.collect {
                    when(it) {
                        is SubscriptionsAction.ShowError -> {
                            // Errors with the message "6" or "cancel" are not shown
                            if(it.error.message?.equals("6", ignoreCase = true) != true &&
                                it.error.message?.equals("cancel", ignoreCase = true) != true){
                                // Each check uses `!= true`, so a null message counts as not
                                // matching and the error is still shown. For example, a message of
                                // "Cancel" is suppressed, but "cancelled" is shown.
                                showErrorMessage(it.error)
                            }
                        }
                        is SubscriptionsAction.ShowMessage -> {
                            // The dialog has a title, a message and an OK button whose listener is
                            // empty. Tapping OK or pressing back only dismisses it.
                            getAlertDialogBuilder()
                                .setTitle(it.title)
                                .setMessage(it.message)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.ok) { _, _ -> }
                                .show()
                        }
                        SubscriptionsAction.SuccessClose -> {

                        }
                        SubscriptionsAction.RestoreSuccess -> {

                        }
                        is SubscriptionsAction.OpenWeViewPaywall -> {
                            startPaywall(true, null)
                        }

                        is SubscriptionsAction.SaveReceipt -> {

                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed, not when the view
            // is detached from the window. This keeps it in step with the collectors above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // collectAsState subscribes to the state flow and recomposes on each new value.
                val state = viewModel.state.collectAsState().value
                // Events raised by the screen are sent straight to the view model through a
                // handleEvent method reference.
                ChatOnBoardingScreen(state, viewModel::handleEvent)
            }
        }
    }
}
