/*
 * Shows a limited-time discount offer in Compose and turns the user's taps and the view model's
 * results into navigation and dialogs. Taps arrive in event(), which opens the legal links, asks
 * LtoViewModel to restore or purchase, or closes the screen. Results come back as
 * SubscriptionsAction values on viewModel.action, collected from onCreate. Closing depends on the
 * isFromNoUser extra set by start(): when it is true the activity just finishes, and otherwise it
 * is replaced by HostActivity.
 */
package com.valbelia.stretchit.app.discount_offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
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

class LtoActivity : ComponentActivity() {

    private val viewModel: LtoViewModel by viewModel()

    /**
     * Lazy, so the intent is read on first use rather than at construction. A missing extra counts
     * as false, which sends closing to HostActivity.
     */
    private val isFromNoUser by lazy { intent.getBooleanExtra("isFromNoUser", false) }

    /**
     * Passed to DiscountOfferScreen as a function reference. Restore and buy only start work in
     * the view model, and their outcome returns through viewModel.action.
     */
    fun event(events: DiscountEvents) {
        when (events) {
            DiscountEvents.TERMS -> openCustomTab(ExternalLink.TermsOfService.url)
            DiscountEvents.PRIVACY_POLICY -> openCustomTab(ExternalLink.PrivacyPolicy.url)
            DiscountEvents.RESTORE -> viewModel.restore()
            DiscountEvents.CLOSE -> {
                // The close tap is logged before navigating, because finish() or the HostActivity
                // switch ends this screen.
                sendTapButtonEvent("limited_time-offer-popup", "close")
                if (isFromNoUser) {
                    finish()
                } else {
                    startActivityAndFinish(HostActivity::class.java)
                }
            }
            DiscountEvents.BUY -> viewModel.purchase()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // collectAsState recomposes DiscountOfferScreen on every new screenState value.
            val state = viewModel.screenState.collectAsState()
            DiscountOfferScreen(state = state.value, ::event)
        }
        sendViewScreenEvent("limited_time-offer-popup")
        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        viewModel.action.onEach {
            when (it) {
                SubscriptionsAction.SuccessClose -> {
                    sendTapButtonEvent("limited_time-offer-popup", "close")
                    if (isFromNoUser) {
                        finish()
                    } else {
                        startActivityAndFinish(HostActivity::class.java)
                    }
                }

                SubscriptionsAction.RestoreSuccess -> {
                    // Navigation waits for the restored alert's callback, so the user sees the
                    // confirmation before the screen closes.
                    restoredAlertShow {
                        if (isFromNoUser) {
                            finish()
                        } else {
                            startActivityAndFinish(HostActivity::class.java)
                        }
                    }
                }

                is SubscriptionsAction.SaveReceipt -> {}
                is SubscriptionsAction.OpenWeViewPaywall -> startPaywall(true)
                is SubscriptionsAction.OpenLink -> {}
                is SubscriptionsAction.ShowError -> {
                    // Errors mentioning "6" or "cancel" are not shown to the user
                    if (it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } == true) return@onEach
                    if (it.error.message?.contains("cancel", true) == true) return@onEach
                    // Only errors that pass both filters reach this point. For example, "error 16"
                    // is shown because the lookarounds need a lone 6, and a null message is also
                    // shown because both checks give false.
                    showErrorMessage(it.error)
                }
                is SubscriptionsAction.ShowMessage -> {
                    // The OK handler is empty, so the button only dismisses the dialog and the
                    // screen stays open.
                    getAlertDialogBuilder()
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { dialog, _ -> }
                        .show()
                }
                SubscriptionsAction.RestoreSuccess -> {
                    sendTapButtonEvent("limited_time-offer-popup", "close")
                    if (isFromNoUser) {
                        finish()
                    } else {
                        startActivityAndFinish(HostActivity::class.java)
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * The flag stored here is the one isFromNoUser reads, and it decides whether closing
         * returns to the caller or opens HostActivity.
         */
        fun start(context: Context, isFromNoUser: Boolean) {
            context.startActivity(Intent(context, LtoActivity::class.java).apply { putExtra("isFromNoUser", isFromNoUser) })
        }
    }
}
