/*
 * Callback binding a fixed res to navigation.selectFocus, so every call selects it again.
 */
package com.valbelia.stretchit.app.help_me

internal class HelpMeItemFocus54(
    private val navigation: HelpMeNavigation,
    private val res: Int,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        navigation.selectFocus(res)
    }
}
