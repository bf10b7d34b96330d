/*
 * Selection callback that discards its Int argument and hands the res given at construction to
 * navigation.selectRegimen.
 */
package com.valbelia.stretchit.app.help_me

internal class HelpMeRegimenSelect1(
    private val navigation: HelpMeNavigation,
    private val res: Int,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        navigation.selectRegimen(res)
    }
}
