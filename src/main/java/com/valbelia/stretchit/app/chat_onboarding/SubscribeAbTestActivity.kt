/*
 * Hosts a Compose paywall backed by QuizeStartTrialViewModel. Screen events go to handleEvent,
 * which logs taps and forwards plan selection, purchase and restore to the view model. Its state,
 * loading flag and selected plan are observed as Compose state and fed back into the screen.
 * One-shot results arrive through viewModel.action, which shows errors or dialogs or finishes the
 * activity. Successful outcomes finish with RESULT_OK and echo the launcher's "param" extra, while
 * back finishes with RESULT_CANCELED.
 */
package com.valbelia.stretchit.app.chat_onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.chat_onboarding.views.AbTestPaywallScreen
import com.valbelia.stretchit.app.lobby.quize.start_trial.QuizeStartTrialViewModel
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.sendViewScreenEventWith
import com.valbelia.stretchit.utils.ViewScreens
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscribeAbTestActivity : ComponentActivity() {
    /**
     * Koin supplies an androidx ViewModel scoped to this activity, so selection and loading state
     * survive configuration changes.
     */
    private val viewModel: QuizeStartTrialViewModel by viewModel()

    /**
     * Screen name attached to the tap analytics events sent from this activity.
     */
    private val screenTag = "start-free-trial"

    /**
     * Receives every event the composable emits; plan selection writes the view model's LiveData,
     * which the observer in setContent turns back into the screen's selected plan.
     */
    internal fun handleEvent(event: AbTestPaywallContract.Event) {
        when (event) {
            AbTestPaywallContract.Event.Back -> {
                sendTapButtonEvent("start-free-trial", "close")
                // The on-screen Back reuses the system back callback, so both paths finish with
                // RESULT_CANCELED.
                onBackPressedCallback.handleOnBackPressed()
            }
            AbTestPaywallContract.Event.MonthSelect -> {
                sendTapButtonEvent(screenTag, "monthly")
                viewModel.selectedSubscriptionVariant.value = SubscriptionVariants.Month
            }
            AbTestPaywallContract.Event.PolicyClicked -> {
                sendTapButtonEvent(screenTag, "policy")
                openCustomTab("https://app.example/privacy-policy?compact=true")
            }
            // Purchase logs no tap here; its outcome comes back later through viewModel.action.
            AbTestPaywallContract.Event.Purchase -> { viewModel.purchase() }
            AbTestPaywallContract.Event.RestoreClicked -> {
                sendTapButtonEvent(screenTag, "restore")
                viewModel.restore()
            }
            AbTestPaywallContract.Event.TermsClicked -> {
                sendTapButtonEvent(screenTag, "terms")
                openCustomTab("https://app.example/terms-of-service?compact=true")
            }
            AbTestPaywallContract.Event.YearSelect -> {
                sendTapButtonEvent(screenTag, "yearly")
                viewModel.selectedSubscriptionVariant.value = SubscriptionVariants.Yearly
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the screen must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // No initial value, so state.value stays null until the LiveData first emits, and the
            // screen receives that null; the selected plan instead defaults to Yearly.
            val state = viewModel.stateScreen.observeAsState()
            val state1 = viewModel.isLoading.collectAsState()
            val state2 = viewModel.selectedSubscriptionVariant.observeAsState(SubscriptionVariants.Yearly)
            AbTestPaywallScreen(state.value, state2.value, state1.value, ::handleEvent)
        }

        // getTrial() picks the start path: true runs the view model's onStart, false only logs the
        // subscribe-now screen view.
        if(viewModel.getTrial()) {
            viewModel.onStart()
        } else {
            sendViewScreenEvent(ViewScreens.SUBSCRIBE_NOW)
        }
        // Collected in lifecycleScope on the main thread; collection is cancelled when the
        // activity is destroyed.
        viewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.ShowError -> {
                    // Errors are dropped silently when the message holds a 6 not adjacent to other
                    // digits ("code 6" matches, "16" does not) or contains "cancel" in any case;
                    // others, including a null message, go to showErrorMessage.
                    if(it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } == true) {

                    } else if(it.error.message?.contains("cancel", true) == true) {

                    } else {
                        showErrorMessage(it.error)
                    }
                }
                is SubscriptionsAction.ShowMessage -> {
                    // Informational only; dismissing this dialog leaves the activity open.
                    val builder = getAlertDialogBuilder()
                    builder
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        .setPositiveButton(
                            android.R.string.ok,
                            { _, _ -> }).show()
                }
                SubscriptionsAction.SuccessClose -> {
                    val intent = Intent()
                    // Echoes the launch "param" back, or 0 if it was absent;
                    // SubscriptionAbContract reads only the result code.
                    intent.putExtra("param", this@SubscribeAbTestActivity.intent?.getIntExtra("param", 0))
                    setResult(RESULT_OK, intent)
                    finish()
                }
                is SubscriptionsAction.SaveReceipt -> {
                    // Receipts go into the shared QuizeStore before finishing; the result intent
                    // carries only the param.
                    QuizeStore.trialReceipt = it.receipts

                    val intent = Intent()
                    intent.putExtra("param", this@SubscribeAbTestActivity.intent?.getIntExtra("param", 0))
                    setResult(RESULT_OK, intent)
                    finish()
                }
                // Cancelling the dialog also dismisses it, so the dismiss listener alone closes
                // once with RESULT_OK and the echoed param.
                SubscriptionsAction.RestoreSuccess -> {
                    val builder = getAlertDialogBuilder()
                    builder
                        .setTitle("Restore")
                        .setMessage("Completed")
                        .setCancelable(true)
                        .setPositiveButton(
                            android.R.string.ok,
                            { _, _ -> }).setOnDismissListener{
                            val intent = Intent()
                            intent.putExtra("param", this@SubscribeAbTestActivity.intent?.getIntExtra("param", 0))
                            setResult(RESULT_OK, intent)
                            finish()
                        }.show()
                }
                is SubscriptionsAction.OpenWeViewPaywall -> { startPaywall(true) }
                else -> {}
            }
        }.launchIn(lifecycleScope)

        // This enabled callback makes system back finish with RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onDestroy() {
        // Logged on every destroy, whichever path finished the activity.
        sendTapButtonEvent(screenTag, "close")
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Property initializers run at construction, so this exists before onCreate registers it and
     * before handleEvent calls it, even though it is declared last.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
