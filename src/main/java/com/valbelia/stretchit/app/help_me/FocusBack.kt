/*
 * Goes back one step through the given HelpMeNavigation, passing RemoveParam.Program to
 * previousStep.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.app.help_me.dataset.RemoveParam

class FocusBack(
        private val navigation: HelpMeNavigation
): () -> Unit {
    override fun invoke() {
        navigation.previousStep(RemoveParam.Program)
    }
}
