/*
 * Sends a "skip" tap event for the screen string given at construction, then calls
 * navigation.skip, in that order.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.utils.sendTapButtonEvent

class FocusSkip (
        private val screen: String,
        private val navigation: HelpMeNavigation
): () -> Unit {
    override fun invoke() {
        sendTapButtonEvent(screen, "skip")
        navigation.skip()
    }

}
