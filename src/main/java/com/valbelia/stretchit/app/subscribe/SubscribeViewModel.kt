/*
 * Thin view model over SubscribeVM that passes its constructor dependencies straight through. It
 * picks between two screen identities using the inherited trial flag. That one flag decides which
 * analytics screen event showScreen sends and which ViewScreens tag selectSubscriptionPeriod hands
 * to the base class. The two stay consistent as long as trial does not change between the calls.
 */
package com.valbelia.stretchit.app.subscribe

import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.sendViewScreenEventWith

class SubscribeViewModel(
    billing: BillingRepository,
    internal val appState: State,
    purchaseRepository: PurchasesRepository,
    dataServicing: DataServicing,
    stringExtractorUtil: StringExtractorUtil,
    paywallRepository: PaywallRepository,
    localeRepository: LocaleRepository,
) : SubscribeVM(
    billing,
    appState,
    purchaseRepository,
    dataServicing,
    stringExtractorUtil,
    paywallRepository,
    localeRepository
) {

    fun selectSubscriptionPeriod(period: SubscriptionVariants) {
        // Delegates to the base overload, tagging the selection with screenTag so it is attributed
        // to the trial or subscribe-now screen.
        selectSubscriptionPeriod(screenTag, period)
    }

    fun showScreen() {
        if (trial) {
            // Trial views add a "paywall" parameter taken from getPaywall(); the non-trial event
            // carries no parameters.
            sendViewScreenEventWith(
                screenName = ViewScreens.START_FREE_TRIAL,
                params = listOf(Pair("paywall", getPaywall())),
            )
        } else {
            sendViewScreenEvent(ViewScreens.SUBSCRIBE_NOW)
        }
    }

    /**
     * Recomputed on every read from trial, so it reflects the flag's current value rather than one
     * captured at construction.
     */
    val screenTag: ViewScreens
        get() = if (trial) {
            ViewScreens.START_FREE_TRIAL
        } else {
            ViewScreens.SUBSCRIBE_NOW
        }
}
