/*
 * Shows the start-free-trial paywall as a Compose screen backed by a Koin-injected
 * SubscribeViewModel. SubscribeScreen draws the view model's cover and three state flows, and
 * sends user taps to eventHandler. eventHandler turns those taps into tap analytics, plan
 * selection, purchase, restore, or opening the policy and terms links. Results flow back as
 * one-off actions collected in onViewCreated, which show errors or dialogs, open the web paywall,
 * or move on through the HelpMeNavigation host. The host activity has to implement
 * HelpMeNavigation, because navigation is assigned only in onAttach and is read on success.
 */
package com.valbelia.stretchit.app.help_me.start_trial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope

import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeScreen
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEventWith
import com.valbelia.stretchit.utils.ViewScreens

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject

class StartTrialFragment : BaseFragment() {
    private val viewModel: SubscribeViewModel by inject()
    /**
     * Stays uninitialized if the attaching context is not a HelpMeNavigation, and reading it in
     * that case throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: HelpMeNavigation

    /**
     * Handles every event SubscribeScreen emits. All work here is attributed to START_FREE_TRIAL,
     * but only the policy, restore and terms taps log a tap event directly.
     */
    private fun eventHandler(event: AbTestPaywallContract.Event) {
        val screen = ViewScreens.START_FREE_TRIAL
        when (event) {
            AbTestPaywallContract.Event.Back -> {
                requireActivity().onBackPressed()
            }

            AbTestPaywallContract.Event.MonthSelect -> {
                viewModel.selectSubscriptionPeriod(screen, SubscriptionVariants.Month)
            }

            AbTestPaywallContract.Event.PolicyClicked -> {
                sendTapButtonEvent(screen, "policy")
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            AbTestPaywallContract.Event.Purchase -> {
                // No result is read here. The fragment reacts only to the actions collected in
                // onViewCreated.
                viewModel.purchase()
            }

            AbTestPaywallContract.Event.RestoreClicked -> {
                sendTapButtonEvent(screen, "restore")
                viewModel.restore()
            }

            AbTestPaywallContract.Event.TermsClicked -> {
                sendTapButtonEvent(screen, "terms")
                openCustomTab(ExternalLink.TermsOfService.url)
            }

            AbTestPaywallContract.Event.YearSelect -> {
                viewModel.selectSubscriptionPeriod(screen, SubscriptionVariants.Yearly)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // A new ComposeView is built on each onCreateView. collectAsState recomposes
        // SubscribeScreen whenever any of the three flows emits a new value.
        return ComposeView(requireContext()).apply {
            setContent {
                val isLoading by viewModel.isLoading().collectAsState()
                val pickedPlan by viewModel.stateScreen.collectAsState()
                val selectedPlan by viewModel.selectedSubscriptionVariant.collectAsState()
                SubscribeScreen(
                    viewModel.cover,
                    pickedPlan,
                    selectedPlan,
                    isLoading,
                    ::eventHandler
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HelpMeNavigation) {
            navigation = context
        }
    }

    override fun onStart() {
        super.onStart()
        val screen = ViewScreens.START_FREE_TRIAL
        // Runs on every onStart, so a screen view is logged each time the fragment becomes visible
        // again. The event is tagged with the paywall that Constants picks for the view model's
        // environment.
        sendViewScreenEventWith(screen, listOf("paywall" to Constants.getPaywall(viewModel.environment)))
    }

    override fun onDetach() {
        // Logged on every detach, whatever removed the fragment, before the superclass tears it
        // down.
        sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "close")
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view's lifecycleScope and is cancelled when the fragment's view
        // is destroyed.
        viewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.OpenWeViewPaywall -> {
                    startPaywall(true)
                }

                is SubscriptionsAction.ShowError -> {
                    // Errors whose message contains the number "6" are not shown. A null
                    // message counts as not containing it, so that error is still shown.
                    val isNotConf = it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } ?: false
                    // Because of the digit lookarounds, "error 6" and "6: failed" are hidden,
                    // while "code 16" and "60 seconds" are still shown.
                    if (!isNotConf) {
                        showErrorMessage(it.error)
                    }
                }

                is SubscriptionsAction.ShowMessage -> {
                    getAlertDialogBuilder()
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
                }

                // A successful purchase and a successful restore both leave through the host's
                // toTarget. Only the restore path shows the restored alert first.
                SubscriptionsAction.SuccessClose ->
                    navigation.toTarget()

                is SubscriptionsAction.SaveReceipt -> {
                }

                SubscriptionsAction.RestoreSuccess -> {
                    restoredAlertShow()
                    navigation.toTarget()
                }

                else -> {
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
