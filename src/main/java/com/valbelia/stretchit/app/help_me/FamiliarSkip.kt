/*
 * Sends a "skip" tap event for ViewScreens.ON_BOARDING_FAMILIAR through sendTapButtonEvent, then
 * calls navigation.skip, in that order.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent

class FamiliarSkip (
        private val navigation: HelpMeNavigation
): () -> Unit {
    override fun invoke() {
        sendTapButtonEvent(ViewScreens.ON_BOARDING_FAMILIAR, "skip")
        navigation.skip()
    }
}
