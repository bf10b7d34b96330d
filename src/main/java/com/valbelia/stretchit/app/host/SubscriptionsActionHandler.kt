/*
 * Maps each SubscriptionsAction to its effect on HostActivity: an error message, the restored
 * alert, a simple OK dialog, or the web paywall for a product.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder

internal class SubscriptionsActionHandler(
    private val activity: HostActivity
) {
    suspend operator fun invoke(
        action: SubscriptionsAction
    ) {
        when (action) {
            is SubscriptionsAction.ShowError -> {
                // An error is shown unless its message contains a standalone 6, meaning one with
                // no digit directly before or after it. For example, "code 6" is suppressed, while
                // "code 16" and a null message are shown.
                if (action.error.message?.let { m -> Regex("(?<!\\d)6(?!\\d)").containsMatchIn(m) } != true) {
                    activity.showErrorMessage(action.error)
                }
            }

            SubscriptionsAction.RestoreSuccess -> {
                activity.restoredAlertShow()
            }

            SubscriptionsAction.SuccessClose -> {
            }

            is SubscriptionsAction.ShowMessage -> {
                // The dialog can be cancelled, and its OK button only closes it.
                activity.getAlertDialogBuilder()
                    .setTitle(action.title)
                    .setMessage(action.message)
                    .setCancelable(true)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ -> }
                    .show()
            }

            is SubscriptionsAction.OpenWeViewPaywall -> {
                // The web paywall is forced here regardless of state, and opens at the product
                // named by the action.
                activity.startPaywall(
                    isWebNeed = true,
                    productId = action.productId
                )
            }
            is SubscriptionsAction.OpenLink, is SubscriptionsAction.SaveReceipt -> {}
        }
    }
}
