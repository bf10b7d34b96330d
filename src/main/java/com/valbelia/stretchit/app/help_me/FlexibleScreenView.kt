/*
 * Singleton callback that calls sendViewScreenEvent with ViewScreens.ON_BOARDING_FLEXIBLE each
 * time it is invoked.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

object FlexibleScreenView: () -> Unit {
    override fun invoke() {
        sendViewScreenEvent(ViewScreens.ON_BOARDING_FLEXIBLE)
    }
}
