/*
 * Shows the subscriptions screen in Compose from the view model's state flow and sends each user
 * intent from the screen to handleAction. One-off events from the view model's action flow are
 * collected in onCreate, which shows dialogs or errors, opens links or starts the paywall. Most
 * intents call view model methods, while others finish the activity or open pages directly.
 * OpenInStore emits back into that same action flow, so its link is opened by the collector. Each
 * resume asks the view model to update, and a restart sets a flag first.
 */
package com.valbelia.stretchit.app.settings.subscriptions

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsIntent
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionsScreen
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.SubscriptionStatus
import com.valbelia.stretchit.core_lib.extensions.openUriWithoutApp
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionsActivity : ComponentActivity() {

    /**
     * Koin supplies the view model, which outlives configuration changes, unlike this activity.
     */
    private val viewModel: SubscriptionsViewModel by viewModel()

    /**
     * Used only to confirm cancel or restore for web-paid subscriptions.
     */
    private val confirmCoordinator: ConfirmCoordinator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the screen on every new state, and handleAction is the
            // single callback for screen intents.
            val state = viewModel.getScreenState().collectAsState().value
            SubscriptionsScreen(state, ::handleAction)
        }
        sendViewScreenEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS)
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        viewModel.getAction().onEach {
            when (it) {
                is SubscriptionsAction.SaveReceipt -> {

                }

                SubscriptionsAction.SuccessClose -> {

                }

                SubscriptionsAction.RestoreSuccess -> {

                }

                is SubscriptionsAction.ShowError -> {
                    val message = it.error.message
                    // The error text is matched without regard to case. For example,
                    // "productnotpaid: expired" opens the paywall instead of an error. A null
                    // message always falls through to the generic error display.
                    if (message != null && message.contains("ProductNotPaid", true)) {
                        // isNeedWebUpdate decides whether the paywall is opened in its web form.
                        startPaywall(viewModel.getState().isNeedWebUpdate())
                    } else {
                        showErrorMessage(it.error)
                    }
                }

                is SubscriptionsAction.ShowMessage -> {
                    this.getAlertDialogBuilder()
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        // The dialog dismisses itself on click
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
                }

                is SubscriptionsAction.OpenLink -> {
                    openUriWithoutApp(it.link)
                }

                is SubscriptionsAction.OpenWeViewPaywall -> {
                    // This always opens the web paywall, preselecting the product id carried by
                    // the action.
                    startPaywall(true, it.productId)
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // onDestroy also runs on configuration changes, so this close event is not limited to the
        // Close intent.
        sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "close")
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs before onResume, so the flag is already set when update() is called
        // below.
        viewModel.isFromRestart = true
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first start and on every return to the screen, for example after the
        // paywall or the store closes, so the list reflects changes made elsewhere.
        viewModel.update()
    }

    private fun handleAction(action: SubscriptionsIntent) {
        when (action) {
            is SubscriptionsIntent.CancelOrRestore -> {
                // Only web-paid subscriptions get a confirmation dialog. Store-paid ones go
                // straight to cancelRestore.
                if (action.item.paymentSystem.isWeb) {
                    // A cancelled subscription is offered a restore. Every other status is treated
                    // as a cancel, which picks both the dialog texts and the meaning of the
                    // confirm.
                    val needRestore =
                        action.item.status == SubscriptionStatus.cancelled

                    val titleMessage = if (needRestore) {
                        getString(R.string.subscriptions_restore_confirm_title)
                    } else {
                        getString(R.string.subscriptions_cancel_confirm_title)
                    }
                    val descMessage = if (needRestore) {
                        getString(R.string.subscriptions_restore_confirm_msg)
                    } else {
                        getString(R.string.subscriptions_cancel_confirm_msg)
                    }
                    // The first lambda runs on confirm. The empty second lambda means declining
                    // does nothing.
                    confirmCoordinator.confirm(
                        this,
                        titleMessage,
                        descMessage,
                        { viewModel.cancelRestore(action.item) },
                        {}
                    )
                } else {
                    viewModel.cancelRestore(action.item)
                }
            }

            SubscriptionsIntent.Close -> {
                finish()
            }

            SubscriptionsIntent.Restore -> {
                sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "restore-subscriptions")
                viewModel.restore()
            }

            is SubscriptionsIntent.StartUpgrade -> {
                if (viewModel.getState().isNeedWebView()) {
                    // This takes the first upgrade option's product id. It is null when the
                    // subscription value is missing or there are no options, and then the paywall
                    // opens without a preselected product.
                    val product = viewModel.getState().subs.value?.upgradeOptions?.firstOrNull()?.productId
                    startPaywall(true, product)
                } else {
                    viewModel.upgrade(action.item)
                }
            }

            is SubscriptionsIntent.Subscribe -> {
                startPaywall(viewModel.getState().isNeedWebUpdate())
            }

            SubscriptionsIntent.OpenPrivacy -> {
                sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "policy")
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            SubscriptionsIntent.OpenTerms -> {
                sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "terms")
                openCustomTab(ExternalLink.TermsOfService.url)
            }

            is SubscriptionsIntent.OpenInStore -> {
                // emit suspends, so it needs a coroutine. The OpenLink it sends is handled by the
                // action collector in onCreate, which opens the store's subscription page.
                lifecycleScope.launch {
                    when (action.item.paymentSystem) {
                        PaymentMethod.itunes -> {
                            viewModel.getAction().emit(
                                SubscriptionsAction.OpenLink(
                                    Uri.parse(ExternalLink.ItunesSubscriptions.url)
                                )
                            )
                        }

                        PaymentMethod.google -> {
                            viewModel.getAction().emit(
                                SubscriptionsAction.OpenLink(
                                    Uri.parse(ExternalLink.GooglePlaySubscriptions.url)
                                )
                            )
                        }

                        else -> return@launch
                    }
                }
            }
        }
    }

}
