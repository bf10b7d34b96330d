/*
 * Calls sendViewScreenEvent with the screen string passed to the constructor, on every invocation.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.utils.sendViewScreenEvent

class FocusScreenView(
        private val screen: String
): () -> Unit {
    override fun invoke() {
        sendViewScreenEvent(screen)
    }
}
