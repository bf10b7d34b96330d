/*
 * Passes the res value fixed at construction to navigation.selectFocus each time it is invoked.
 */
package com.valbelia.stretchit.app.help_me

class FocusItemClick10(
        private val navigation: HelpMeNavigation,
        private val res: Int
): (Int) -> Unit{
    override fun invoke(p1: Int) {
        navigation.selectFocus(res)
    }
}
