/*
 * Passes the res value fixed at construction to navigation.selectFamiliar each time it is invoked.
 */
package com.valbelia.stretchit.app.help_me

class FamiliarItemClick5(
        private val navigation: HelpMeNavigation,
        private val res: Int
): (Int) -> Unit{
    override fun invoke(p1: Int) {
        navigation.selectFamiliar(res)
    }
}
