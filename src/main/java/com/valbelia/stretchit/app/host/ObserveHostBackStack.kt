/*
 * Collects host navigation events from hostBackStack and turns each non-null event into a tab
 * switch, a help screen launch or a logout restart, then emits null so the same event is not
 * handled twice.
 */
package com.valbelia.stretchit.app.host

import android.content.Intent
import com.valbelia.stretchit.app.bootstrap.BootstrapActivity
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.dataset.HostNavigationKostil

internal suspend fun HostActivity.observeHostBackStack() {
    hostBackStack.collect {
        it?.let {
            when (it) {
                // Tab positions used here: home 0, packages 1, challenges 2, activity 3,
                // competitions 4.
                HostBackStack.HostHome         -> goToTab(0)
                HostBackStack.HostActivity     -> goToTab(3)
                HostBackStack.HostChallenges   -> goToTab(2)
                HostBackStack.HostPackages     -> goToTab(1)
                HostBackStack.CompetitionsTab  -> {
                    goToTab(4)
                    // A pending competition id is used once: it is scrolled to after the tab
                    // switch, then cleared so later visits to this tab don't scroll again.
                    HostNavigationKostil.INSTANCE.competitionIdForScroll?.let { competitionId ->
                        competitionsTabFragment.scrollTo(competitionId)
                    }
                    HostNavigationKostil.INSTANCE.competitionIdForScroll=null
                }

                HostBackStack.HelpMe           -> HelpMeActivity.start(this,true,null)
                HostBackStack.Logout           -> {
                    // Finishes every activity in this task before bootstrap is relaunched in a
                    // fresh, cleared task.
                    finishAffinity()
                    val intent = Intent(this, BootstrapActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
                else                           -> Unit
            }
            // Reset the navigation event once it has been handled
            hostBackStack.emit(null)
        }
    }
}
