/*
 * Singleton no-argument callback that reports a view of the ON_BOARDING_WHATS_YOUR_REGIMEN screen
 * through sendViewScreenEvent; one shared instance serves every caller.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

internal object HelpMeRegimenScreenEvent : Function0<Unit> {
    override fun invoke() {
        sendViewScreenEvent(ViewScreens.ON_BOARDING_WHATS_YOUR_REGIMEN)
    }
}
