/*
 * Shows the onboarding paywall and connects it to SubscribeOnboardingViewModel. onCreateView draws
 * SubscribeScreen in Compose from the view model's loading flow, screen state and selected plan.
 * Taps on that screen come back through eventHandler, which logs them and then calls the view
 * model, opens a legal page or navigates. Results come back the other way as SubscriptionsAction
 * values collected in onViewCreated. Both paths rely on navigation, which is set in onAttach.
 */
package com.valbelia.stretchit.app.logged_onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeScreen
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.OneSignalTag
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEventWith
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class SubscribeFragment: BaseFragment() {

    private val viewModel: SubscribeOnboardingViewModel by inject()

    /**
     * Set only in onAttach, so the host activity must implement LobbyNavigation before the Back
     * event or SaveReceipt reads it.
     */
    lateinit var navigation: LobbyNavigation

    /**
     * Receives every event from SubscribeScreen as a function reference. Each branch except
     * Purchase and Back logs a labelled tap on START_FREE_TRIAL before it acts.
     */
    private fun eventHandler(event: AbTestPaywallContract.Event) {
        when(event){
            AbTestPaywallContract.Event.Purchase -> {

                viewModel.purchase()
            }

            AbTestPaywallContract.Event.RestoreClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "restore")
                viewModel.restore()
            }

            AbTestPaywallContract.Event.TermsClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "terms")

                this.openCustomTab(ExternalLink.TermsOfService.url)
            }
            AbTestPaywallContract.Event.Back -> {
                navigation.closeTrialPage()
            }
            AbTestPaywallContract.Event.PolicyClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "policy")

                this.openCustomTab(ExternalLink.PrivacyPolicy.url)
            }
            AbTestPaywallContract.Event.MonthSelect -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "monthly")
                // Writing this LiveData makes the observer in onCreateView recompose
                // SubscribeScreen with the new variant.
                viewModel.selectedSubscriptionVariant.value =
                    SubscriptionVariants.Month
            }
            AbTestPaywallContract.Event.YearSelect -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "yearly")
                viewModel.selectedSubscriptionVariant.value =
                    SubscriptionVariants.Yearly
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) navigation = context
    }

    override fun onDetach() {
        // Logged on every detach, so any way of leaving counts as a close, not only the Back
        // event.
        sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "close")
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so coming back from the background logs the screen view again. The
        // paywall value is derived from the view model's environment.
        sendViewScreenEventWith(
            ViewScreens.START_FREE_TRIAL,
            listOf(
                "paywall" to Constants.getPaywall(viewModel.environment)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks onboarding as completed each time the view is created, before any purchase result
        // arrives.
        OneSignalWrapper.addTag(OneSignalTag.completed_onboarding, "true")
        // Collected on the view's lifecycleScope, so actions keep being handled until the view is
        // destroyed.
        viewModel.action.onEach { action ->
            when (action) {
                is SubscriptionsAction.OpenWeViewPaywall -> {
                    this@SubscribeFragment.startPaywall(true, action.productId)
                }

                is SubscriptionsAction.ShowError -> {
                    // Hides the error when its message contains a lone digit 6 or the exact text
                    // "Cancel". For example, "code 6" and "Cancelled" are hidden, while "code 16",
                    // "error 60" and lowercase "cancelled" are shown. A null message fails both
                    // checks, so that error is shown.
                    if (action.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true &&
                        action.error.message?.contains("Cancel") != true
                    )
                        showErrorMessage(action.error)
                }

                SubscriptionsAction.SuccessClose -> {

                }

                is SubscriptionsAction.ShowMessage -> {
                    // The dialog can be dismissed with back, and OK only closes it.
                    getAlertDialogBuilder()
                        .setTitle(action.title)
                        .setMessage(action.message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
                }

                is SubscriptionsAction.SaveReceipt -> {
                    // The receipt is stored before navigating, so it is already set when nextStep
                    // runs.
                    QuizeStore.trialReceipt = action.receipts
                    navigation.nextStep()
                }

                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {

        return ComposeView(requireContext()).apply {
            setContent {
                // Because collectAsState is called with no initial value, isLoading() must return
                // a StateFlow.
                val isLoading = viewModel.isLoading().collectAsState().value
                val screenState = viewModel.stateScreen.observeAsState().value
                // Falls back to Yearly while the LiveData has no value yet, so yearly is
                // preselected the first time the screen is shown.
                val selectedSubscriptionVariant =
                    viewModel.selectedSubscriptionVariant.observeAsState().value ?: SubscriptionVariants.Yearly
                SubscribeScreen(
                    viewModel.cover,
                    screenState,
                    selectedSubscriptionVariant,
                    isLoading,
                    ::eventHandler,
                )
            }
        }
    }
}
