/*
 * Parcelable navigation key that builds a new HowTrialWorkFragment each time the navigator asks
 * for one.
 */
package com.valbelia.stretchit.app.lobby.how_trial_work

import com.valbelia.stretchit.core_lib.navigation.BaseKey
import kotlinx.parcelize.Parcelize

@Parcelize
class HowTrialWorkKey : BaseKey {

    override fun createFragment(): HowTrialWorkFragment {
        return HowTrialWorkFragment()
    }
}
