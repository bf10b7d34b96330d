/*
 * Defines one-off results of the subscriptions screen: singletons for restore success and closing,
 * and classes carrying an error, a message, a link, a product id or receipts.
 */
package com.valbelia.stretchit.app.settings.subscriptions.dto

import android.net.Uri
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

sealed class SubscriptionsAction {
    data object RestoreSuccess:SubscriptionsAction()
    data object SuccessClose:SubscriptionsAction()
    class ShowError(val error:Throwable):SubscriptionsAction()
    class ShowMessage(val title:String?, val message:String):SubscriptionsAction()
    class OpenLink(val link: Uri):SubscriptionsAction()
    class OpenWeViewPaywall(val productId:String?):SubscriptionsAction()
    class SaveReceipt(val receipts:List<PurchaseInfo>):SubscriptionsAction()

}
