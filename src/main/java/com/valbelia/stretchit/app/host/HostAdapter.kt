/*
 * Supplies a fixed five-page pager: home, packages and challenges pages, then either scheduler and
 * statistics pages or two separate sign-in pages, depending on isLogged. isLogged is read only
 * while the page list is built in the constructor, so these pages do not change for the life of
 * the adapter. Only the visible page is resumed.
 */
package com.valbelia.stretchit.app.host

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valbelia.stretchit.app.challenges.ChallengesFragment
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.packages.PackagesFragment
import com.valbelia.stretchit.app.scheduler.SchedulerFragment
import com.valbelia.stretchit.app.sign_module.SignFragment
import com.valbelia.stretchit.app.statistics.StatisticsFragment

class HostAdapter(
    fragmentManger:FragmentManager,
    val isLogged: Boolean,
    onSigned: () -> Unit
): FragmentStatePagerAdapter(fragmentManger, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    val pages: List<Fragment> = listOf(
        HomeFragment(),
        PackagesFragment(),
        ChallengesFragment(),
        if(isLogged) {
            SchedulerFragment()
        } else {
            SignFragment(onSigned = onSigned)
        },
        if(isLogged) {
            StatisticsFragment()
        } else {
            SignFragment(onSigned = onSigned)
        }
    )

    /**
     * The count is hard-coded and must stay equal to the size of pages, or getItem will index past
     * the list.
     */
    override fun getCount(): Int = 5

    override fun getItem(position: Int): Fragment = pages[position]

    /**
     * Position 4 and any higher value fall through to "Statistics".
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0 -> "Home"
            1 -> "Packages"
            2 -> "Programs"
            3 -> "Scheduler"
            else -> "Statistics"
        }
    }
}
