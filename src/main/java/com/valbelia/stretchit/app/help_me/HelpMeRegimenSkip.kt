/*
 * Skip handler that first records a "skip" tap on the ON_BOARDING_WHATS_YOUR_REGIMEN screen via
 * sendTapButtonEvent, then calls navigation.skip.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent

internal class HelpMeRegimenSkip(
    private val navigation: HelpMeNavigation,
) : Function0<Unit> {
    override fun invoke() {
        sendTapButtonEvent(ViewScreens.ON_BOARDING_WHATS_YOUR_REGIMEN, "skip")
        navigation.skip()
    }
}
