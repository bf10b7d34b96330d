/*
 * Shows a sale offer as a bottom dialog whose Compose content is drawn from SaleViewModel's screen
 * state, with the dialog sized to the screen height minus the status bar. Taps in the Compose
 * screen come back through event(), which either dismisses the dialog, opens a policy or terms
 * page, or asks the view model to buy or restore. The view model's action flow is collected in
 * onViewCreated and turns results into dismissal, alerts, error messages, a purchase retry or a
 * web paywall launch. A paywall result that is not null closes the dialog.
 */
package com.valbelia.stretchit.app.web_sale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.core_lib.app.AppBottomDialogFragment
import com.valbelia.stretchit.core_lib.extensions.getStatusBarHeight
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.openCustomTab
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class SaleBottomPopup : AppBottomDialogFragment(3, true, false) {

    companion object {
        fun start(fragmentManager: FragmentManager) {
            SaleBottomPopup().show(fragmentManager, "SaleBottomPopup")
        }
    }

    private val viewModel: SaleViewModel by inject()
    /**
     * Registered at construction time, before the fragment is created, as activity result
     * launchers require; launched only from the OpenWeViewPaywall action.
     */
    val subsAction = registerForActivityResult(SubscriptionContract()) { integer ->
        if (integer != null) {
            dismiss()
        }
    }

    /**
     * An available upgrade option takes priority: only the first is used, and purchase() runs when
     * the list is null or empty.
     */
    private fun buyClick() {
        val options = viewModel.upgradeOption?.firstOrNull()
        if (options != null) viewModel.upgrade(options)
        else viewModel.purchase()
    }

    internal fun event(event: SaleBottomPopupContract.Event) {
        when (event) {
            SaleBottomPopupContract.Event.Buy -> buyClick()
            SaleBottomPopupContract.Event.Close -> dismiss()
            SaleBottomPopupContract.Event.RestoreClicked -> viewModel.restore()
            SaleBottomPopupContract.Event.PolicyClicked -> {
                openCustomTab(ExternalLink.PrivacyPolicy.url)
            }

            SaleBottomPopupContract.Event.TermsClicked -> {
                openCustomTab(ExternalLink.TermsOfService.url)
            }
        }
    }

    /**
     * Needs the view to exist, so it is called from onViewCreated; for example, a 2400 px display
     * with an 80 px status bar gives a 2320 px tall dialog.
     */
    private fun initDialogView() {
        requireView().run {
            layoutParams = layoutParams.apply {
                height = this@SaleBottomPopup.resources.displayMetrics.heightPixels.minus(requireActivity().getStatusBarHeight())
            }
        }
    }

    override fun onDetach() {
        // Logged on every detach, whatever closed the dialog.
        sendTapButtonEvent("web-sale-popup", "close")
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the display to the view model before the action flow starts being collected.
        viewModel.onScreenShowed()
        initDialogView()
        // The collection runs in the fragment's lifecycleScope, so it is cancelled with that
        // lifecycle, not the view's.
        viewModel.action
            .onEach {
                when (it) {
                    SubscriptionsAction.SuccessClose -> {
                        dismiss()
                    }

                    is SubscriptionsAction.ShowMessage -> {
                        getAlertDialogBuilder()
                            .setTitle(it.title)
                            .setMessage(it.message)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok) { dialog, _ -> }
                            .show()
                    }

                    is SubscriptionsAction.ShowError -> {
                        // Errors whose message contains "6" are silently ignored
                        if (it.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true) {
                            // A message containing ProductNotPaid starts a new purchase instead of
                            // showing an error; "code 6" is skipped by the check above, while
                            // "code 16" or "60" still reach here.
                            if (it.error.message?.contains("ProductNotPaid") == true){
                                viewModel.purchase()
                            } else {
                                showErrorMessage(it.error)
                            }
                        }
                    }

                    SubscriptionsAction.RestoreSuccess -> {
                        restoredAlertShow()
                        dismiss()
                    }

                    is SubscriptionsAction.OpenLink, is SubscriptionsAction.SaveReceipt -> {}

                    is SubscriptionsAction.OpenWeViewPaywall -> {
                        // The product id falls back to null when there is no upgrade option.
                        subsAction.launch(
                            SubscribeInput(
                                isWebNeed = true,
                                productId = viewModel.upgradeOption?.firstOrNull()?.productId
                            )
                        )
                    }
                }
            }.launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.screenState.collectAsState()
                // Passing ::event routes every screen event through the same handler.
                SalePopupScreen(state, ::event)
            }
        }

}
