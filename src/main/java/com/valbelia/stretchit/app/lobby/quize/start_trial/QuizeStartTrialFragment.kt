/*
 * Shows a subscription trial paywall in Compose and turns both its user events and the view
 * model's action stream into navigation, analytics, dialogs and purchases. The host activity
 * supplies LobbyNavigation on attach. onCreateView renders SubscribeScreen from the view model's
 * loading flow and LiveData, and UI events come back through eventHandler, which either calls the
 * view model or writes the selected variant. onViewCreated collects viewModel.action for the
 * view's lifetime: a saved receipt goes to QuizeStore before moving to the next step, and errors
 * and messages become dialogs. onStart forwards to the view model, and detaching logs a close tap.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuizeStartTrialFragment : BaseFragment() {

    private val viewModel by viewModel<QuizeStartTrialViewModel>()

    lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // navigation is set only when the host implements LobbyNavigation; otherwise it stays
        // uninitialized, and the first event or action that uses it throws.
        if (context is LobbyNavigation) navigation = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            setContent {
                // isLoading is a flow read with collectAsState, while the next two are LiveData
                // read with observeAsState, so they start as null until a value is posted.
                val isLoading by viewModel.isLoading.collectAsState()
                val dataState by viewModel.stateScreen.observeAsState()
                val selectedVariant by viewModel.selectedSubscriptionVariant.observeAsState()

                // Until a variant is posted, the Yearly option is shown as selected;
                // ::eventHandler routes every screen event back to this fragment.
                SubscribeScreen(
                    state = dataState,
                    cover = viewModel.getCoverImage(),
                    selectedPeriod = selectedVariant ?: SubscriptionVariants.Yearly,
                    isLoading = isLoading,
                    event = ::eventHandler
                )
            }
        }
    }

    /**
     * Month and year selection only log a tap and write the LiveData, which recomposes the screen
     * through selectedVariant; purchase and restore are handed to the view model.
     */
    private fun eventHandler(event: AbTestPaywallContract.Event) {
        when (event) {
            AbTestPaywallContract.Event.Back -> {
                navigation.closeTrialPage()
            }

            AbTestPaywallContract.Event.Purchase -> {
                viewModel.purchase()
            }

            AbTestPaywallContract.Event.MonthSelect -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "monthly")
                viewModel.selectedSubscriptionVariant.value = SubscriptionVariants.Month
            }

            AbTestPaywallContract.Event.YearSelect -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "yearly")
                viewModel.selectedSubscriptionVariant.value = SubscriptionVariants.Yearly
            }

            AbTestPaywallContract.Event.PolicyClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "policy")
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            AbTestPaywallContract.Event.TermsClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "terms")
                openCustomTab(ExternalLink.TermsOfService.url)
            }

            AbTestPaywallContract.Event.RestoreClicked -> {
                sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "restore")
                viewModel.restore()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OneSignalWrapper.addTag(OneSignalTag.completed_onboarding, "true")
        // Collected in the view lifecycle scope, so collection begins here and stops when the view
        // is destroyed rather than the fragment.
        viewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.SaveReceipt -> {
                    // The receipts are stored in the shared QuizeStore before nextStep is called.
                    QuizeStore.trialReceipt = it.receipts
                    navigation.nextStep()
                }

                is SubscriptionsAction.ShowError -> {
                    // Errors whose message mentions "6" or "Cancel" are not shown to the user
                    if (it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true && it.error.message?.contains("Cancel") != true)
                        // The 6 must stand alone, so "code 6" is hidden and "code 16" is shown; a
                        // null message passes both checks and is shown.
                        showErrorMessage(it.error)
                }

                is SubscriptionsAction.ShowMessage -> {
                    getAlertDialogBuilder()
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                        }
                        .show()
                }

                is SubscriptionsAction.OpenWeViewPaywall -> {
                    // Opens the web paywall for the product id carried by the action.
                    startPaywall(true, productId = it.productId)
                }

                // Success close and any other action are ignored here.
                SubscriptionsAction.SuccessClose -> {}
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background.
        viewModel.onStart()
    }

    override fun onDetach() {
        // Logged on every detach, whatever caused the fragment to leave.
        sendTapButtonEvent(ViewScreens.START_FREE_TRIAL, "close")
        super.onDetach()
    }
}
