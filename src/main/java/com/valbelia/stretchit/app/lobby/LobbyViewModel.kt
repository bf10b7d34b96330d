/*
 * Backs LobbyActivity with two calls into DataServicing: a skip-paywall behavioral event guarded
 * by a locally stored flag, and starting the discount timer.
 */
package com.valbelia.stretchit.app.lobby

import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions

class LobbyViewModel(
    internal val dataServicing: DataServicing
) : BaseViewModel() {

    fun sendSkipPaywallEvent() {
        // Once the SKIP_PAYWALL_EVENT flag is stored as shown, later calls do nothing.
        if (!dataServicing.isScreenLocalShowed(
                "SKIP_PAYWALL_EVENT"
            ))
        {
            // Carries the current State.isSkipPaywall value.
            BehavioralActionEvent(
                BehavioralActions.SkipPaywall(State.isSkipPaywall)
            )
            // Stored only after the event is built.
            dataServicing.showLocalScreen("SKIP_PAYWALL_EVENT", true)
        }
    }

    fun setDiscountTimer() {
        dataServicing.startDiscount()
    }

}
