/*
 * Shows a limited-time discount offer as a Compose screen and routes its button taps either to
 * DiscountViewModel for purchase or restore, or to external links. The view model feeds the
 * activity along two paths: screenState drives the UI, and the action flow drives dialogs, errors,
 * the paywall and navigation. Every exit goes through maybeNavigateToNoUser, so when the activity
 * was started with the no-user flag it only finishes instead of opening HostActivity. Callers
 * should launch it through the companion start so that this flag is set.
 */
package com.valbelia.stretchit.app.discount_offer

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.extensions.startActivityAndFinish
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscountOfferAfterTrialSkipActivity : ComponentActivity() {

    private val viewModel: DiscountViewModel by viewModel()

    /**
     * Read lazily from the launching intent on first use; a missing extra defaults to false, so a
     * launch without it takes the logged-in path.
     */
    private val isFromNoUser by lazy {
        intent.getBooleanExtra(FROM_NO_USER, false)
    }

    /**
     * Public so it can be handed to DiscountOfferScreen as the ::event callback; each
     * DiscountEvents value maps to exactly one branch.
     */
    fun event(events: DiscountEvents) {
        when (events) {
            DiscountEvents.CLOSE -> {
                sendTapButtonEvent(
                    screenName = "limited_time-offer-popup",
                    buttonName = "close"
                )

                // Closing logs the same tap event as a successful purchase, but it opens
                // HostActivity without setting the require action or the close flag.
                maybeNavigateToNoUser {
                    startActivityAndFinish(HostActivity::class.java)
                }
            }

            DiscountEvents.BUY -> {
                // The activity is passed in, and nothing here waits for the result; the screen
                // reacts only to what viewModel.action later emits.
                viewModel.purchase(this)
            }

            DiscountEvents.RESTORE -> {
                viewModel.restore()
            }

            DiscountEvents.PRIVACY_POLICY -> {
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            DiscountEvents.TERMS -> {
                openCustomTab(ExternalLink.TermsOfService.url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes DiscountOfferScreen each time screenState emits a new
            // value.
            val screenState by viewModel.screenState.collectAsState()
            DiscountOfferScreen(screenState, ::event)
        }
        // Sent from onCreate, so it fires again whenever the activity is recreated, for example
        // after a configuration change.
        sendViewScreenEvent("limited_time-offer-popup")
        // Collected in lifecycleScope, so the subscription is cancelled when the activity is
        // destroyed and a recreated activity subscribes again.
        viewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.SaveReceipt -> {
                }
                SubscriptionsAction.SuccessClose -> {
                    sendTapButtonEvent(
                        screenName = "limited_time-offer-popup",
                        buttonName = "close"
                    )

                    maybeNavigateToNoUser {
                        // The require action and the close flag are set before HostActivity
                        // starts, so they are already in place when it opens.
                        viewModel.dataServicing.setRequireAction(RequireAction.SHOW_PROGRAM)
                        LoggedOnboardingActivity.isNeedClose = true
                        startActivityAndFinish(HostActivity::class.java)
                    }
                }
                is SubscriptionsAction.ShowError -> {
                    // Billing code 6 and user cancellations are not reported as errors
                    if (it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true && it.error.message?.contains(
                            "cancel",
                            true
                        ) != true
                    ) showErrorMessage(it.error)
                }
                is SubscriptionsAction.ShowMessage -> getAlertDialogBuilder()
                    .setTitle(it.title)
                    .setMessage(it.message)
                    .setCancelable(true)
                    .setPositiveButton(
                        android.R.string.ok,
                        ::onOkNoOp
                    )
                    .show()
                // A restore that succeeds shows a confirmation first; navigation waits until that
                // dialog is dismissed.
                SubscriptionsAction.RestoreSuccess -> getAlertDialogBuilder()
                    .setTitle("Restore")
                    .setMessage("Completed")
                    .setCancelable(true)
                    .setPositiveButton(
                        android.R.string.ok,
                        ::onOkNoOp
                    )
                    // Cancelling also dismisses, so navigation on dismiss alone moves on once
                    // whichever way the restore dialog is left.
                    .setOnDismissListener {
                        maybeNavigateToNoUser {
                            startActivityAndFinish(HostActivity::class.java) {
                                LoggedOnboardingActivity.isNeedClose = true
                                viewModel.dataServicing.setRequireAction(RequireAction.SHOW_PROGRAM)
                            }
                        }
                    }
                    .show()
                is SubscriptionsAction.OpenWeViewPaywall -> startPaywall(true)
                is SubscriptionsAction.OpenLink -> {}
                SubscriptionsAction.RestoreSuccess -> {
                    sendTapButtonEvent(
                        screenName = "limited_time-offer-popup",
                        buttonName = "close"
                    )

                    maybeNavigateToNoUser {
                        startActivityAndFinish(HostActivity::class.java) {
                            LoggedOnboardingActivity.isNeedClose = true
                            viewModel.dataServicing.setRequireAction(RequireAction.SHOW_PROGRAM)
                        }
                    }
                }
            }
        }
            .launchIn(lifecycleScope)
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as a function
     * reference; the positive button closes the dialog, and the dialog's own dismiss listener does
     * any further work.
     */
    private fun onOkNoOp(dialogInterface: DialogInterface, i: Int) {}

    // Runs the block for a logged-in user, otherwise just closes the screen
    private fun maybeNavigateToNoUser(block: Context.() -> Unit) {
        // The qualified this reads the activity's flag, and block(this) runs the lambda with the
        // activity as its Context receiver.
        if (!this@DiscountOfferAfterTrialSkipActivity.isFromNoUser) block(this)
        else {
            finish()
        }
    }


    companion object {
        /**
         * The value is the same text as the literal used in start, so the read and the write use
         * one key.
         */
        private const val FROM_NO_USER = "isFromNoUser"
        fun start(context: Context, isFromNoUser: Boolean) {
            Intent(context, DiscountOfferAfterTrialSkipActivity::class.java)
                .apply {
                    // This key must equal FROM_NO_USER, or isFromNoUser falls back to false and
                    // no-user launches navigate to HostActivity.
                    putExtra("isFromNoUser", isFromNoUser)
                }
                .let {
                    // Uses the caller's context as given; starting from a non-activity context
                    // would need the new-task flag, which is not added here.
                    context.startActivity(it)
                }
        }
    }
}
