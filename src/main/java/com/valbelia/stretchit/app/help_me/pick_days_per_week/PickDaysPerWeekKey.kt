/*
 * Parcelable navigation key for the days-per-week step, whose factory creates
 * PickDaysPerWeekFragment.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week

import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey
import kotlinx.parcelize.Parcelize

@Parcelize
class PickDaysPerWeekKey : BaseKey {

    /**
     * Tag and fragment creation reuse BaseKey's default implementations.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment = PickDaysPerWeekFragment()
}
