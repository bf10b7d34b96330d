/*
 * Logs the user out across services: analytics, OneSignal, app state and the data service log out
 * in turn, then the paywall repository updates and the billing app account token is reset.
 */
package com.valbelia.stretchit.model

import analytics.AmplitudeHolder
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.OneSignalWrapper

class AppModelImpl(
    private val state: State,
    private val dataService: DataServicing,
    private val paywallRepository: PaywallRepository,
    private val billingRepository: BillingRepository,
) : AppModel {

    override fun logout() {
        // Analytics logout failures must not block the rest of the logout
        runCatching {
            AmplitudeHolder.getInstance().logout()
        }
        // From here on no step is wrapped, so an exception stops the steps after it.
        OneSignalWrapper.logout()
        state.logout()
        dataService.logout()
        paywallRepository.update()
        billingRepository.resetAppAccountToken()
    }

}
