/*
 * Picks the upgrade command from the offer's payment system and emits it on the host's action
 * flow.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.host.dataset.HostCommand
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer

suspend fun HostViewModel.upgradeForOffer(offer: UpgradeOffer) {
    return when {
        // Only google passes the offer on; every other payment method goes to the web upgrade.
        offer.paymentSystem != PaymentMethod.google -> {
            _actionFlow.emit(HostCommand.UpgradeWeb)
        }
        else -> _actionFlow.emit(HostCommand.UpgradeGoogle(offer))
    }
}
