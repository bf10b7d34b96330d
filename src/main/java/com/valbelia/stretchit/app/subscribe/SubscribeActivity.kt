/*
 * Hosts the Compose paywall screen and drives it from SubscribeViewModel, whose loading, screen
 * and selected-period flows are collected as Compose state. Taps on the screen arrive as contract
 * events in eventHandler, which turns them into view model calls, analytics taps or links opened
 * in custom tabs. The view model's action flow decides how the activity ends: a restore or
 * successful purchase returns RESULT_OK with the caller's "param", back returns RESULT_CANCELED,
 * and errors or messages appear as dialogs. One action can also open the web paywall on top of
 * this screen.
 */
package com.valbelia.stretchit.app.subscribe

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscribeActivity : ComponentActivity() {

    private val viewModel: SubscribeViewModel by viewModel()

    /**
     * Enabled from creation; reused by the Back event so the on-screen back and the system back
     * both return RESULT_CANCELED.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun eventHandler(event: AbTestPaywallContract.Event) {
        when (event) {
            AbTestPaywallContract.Event.Back -> onBackPressedCallback.handleOnBackPressed()
            AbTestPaywallContract.Event.MonthSelect -> viewModel.selectSubscriptionPeriod(SubscriptionVariants.Month)
            AbTestPaywallContract.Event.YearSelect -> viewModel.selectSubscriptionPeriod(SubscriptionVariants.Yearly)
            AbTestPaywallContract.Event.Purchase -> viewModel.purchase()
            AbTestPaywallContract.Event.PolicyClicked -> {
                sendTapButtonEvent("policy")
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }
            AbTestPaywallContract.Event.TermsClicked -> {
                sendTapButtonEvent("terms")
                openCustomTab(ExternalLink.TermsOfService.url)
            }
            AbTestPaywallContract.Event.RestoreClicked -> {
                sendTapButtonEvent("restore")
                viewModel.restore()
            }
        }
    }
    /**
     * Tags every tap with the view model's screenTag before passing it to the shared helper.
     */
    private fun sendTapButtonEvent(name: String) {
        sendTapButtonEvent(viewModel.screenTag, name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        setContent {
            val isLoading by viewModel.isLoading().collectAsState()
            val state by viewModel.stateScreen.collectAsState()
            val variants by viewModel.selectedSubscriptionVariant.collectAsState()

            SubscribeScreen(
                cover = viewModel.cover,
                state = state,
                selectedPeriod = variants,
                isLoading = isLoading,
                event = ::eventHandler
            )
        }

        viewModel.showScreen()

        // Collected in lifecycleScope, so actions stop being handled once the activity is
        // destroyed.
        viewModel.action.onEach {
            when (it) {
                // The result is set only after the user closes the dialog; the "param" extra from
                // the launching intent is echoed back, and becomes 0 if the caller sent none.
                SubscriptionsAction.RestoreSuccess -> restoredAlertShow {
                    val intent = Intent()
                    intent.putExtra("param", getIntent()?.getIntExtra("param", 0))
                    setResult(RESULT_OK, intent)
                    finish()
                }
                SubscriptionsAction.SuccessClose -> {
                    val intent = Intent()
                    intent.putExtra("param", getIntent()?.getIntExtra("param", 0))
                    setResult(RESULT_OK, intent)
                    finish()
                }

                is SubscriptionsAction.ShowError -> {
                    // Error code "6" and "cancel" messages mean the user cancelled the purchase
                    if ((it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true) && (it.error.message?.contains("cancel", true) != true)) {
                        showErrorMessage(it.error)
                    }
                }

                is SubscriptionsAction.ShowMessage -> {
                    getAlertDialogBuilder()
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
                }

                is SubscriptionsAction.OpenWeViewPaywall -> {
                    // Launches the web paywall for the given product while this activity stays
                    // open underneath.
                    startPaywall(true, it.productId)
                }

                else -> { }
            }
        }.launchIn(lifecycleScope)
        // Registered after setContent and the action collection; it is removed again in onDestroy.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onDestroy() {
        // Sent on every destruction, including those that follow finish() in the success paths.
        sendTapButtonEvent("close")
        onBackPressedCallback.remove()
        super.onDestroy()
    }

}
