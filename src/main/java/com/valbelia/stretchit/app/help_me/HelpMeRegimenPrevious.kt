/*
 * No-argument callback that steps navigation back by calling previousStep with
 * RemoveParam.Regimen, a fixed value independent of caller input.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.app.help_me.dataset.RemoveParam

internal class HelpMeRegimenPrevious(
    private val navigation: HelpMeNavigation,
) : Function0<Unit> {
    override fun invoke() {
        navigation.previousStep(RemoveParam.Regimen)
    }
}
