/*
 * Lists user inputs for the subscriptions screen; inputs without arguments are data objects, while
 * the rest carry the SubscriptionObj or UpgradeOffer they act on.
 */
package com.valbelia.stretchit.app.settings.subscriptions.dto

import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer

sealed class SubscriptionsIntent {
    class OpenInStore(val item:SubscriptionObj):SubscriptionsIntent()
    data object Restore:SubscriptionsIntent()
    /**
     * Unlike OpenInStore and CancelOrRestore, Subscribe accepts a null item.
     */
    class Subscribe(val item:SubscriptionObj?):SubscriptionsIntent()
    data object Close:SubscriptionsIntent()
    data object OpenTerms:SubscriptionsIntent()
    data object OpenPrivacy:SubscriptionsIntent()
    class CancelOrRestore(val item: SubscriptionObj):SubscriptionsIntent()
    class StartUpgrade(val item:UpgradeOffer):SubscriptionsIntent()
}
