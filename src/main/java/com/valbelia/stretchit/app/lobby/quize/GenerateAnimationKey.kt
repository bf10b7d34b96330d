/*
 * Parcelable navigation key whose createFragment builds a new GenerateAnimationFragment on each
 * call.
 */
package com.valbelia.stretchit.app.lobby.quize

import com.valbelia.stretchit.core_lib.navigation.BaseKey

import kotlinx.parcelize.Parcelize

@Parcelize
class GenerateAnimationKey: BaseKey {

    override fun createFragment(): GenerateAnimationFragment {
        return GenerateAnimationFragment()
    }

}
