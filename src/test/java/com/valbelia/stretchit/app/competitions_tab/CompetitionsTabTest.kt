package com.valbelia.stretchit.app.competitions_tab

import android.app.Activity
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsActivity
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.competition.competition
import com.valbelia.stretchit.app.competition.invite
import com.valbelia.stretchit.app.competition.tabsHintSeen
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.showsPart
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.valbelia.stretchit.testing.Views
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The Competitions tab from the app's start: the running competition's leaderboard, a friend's invite, the history; creating a competition. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompetitionsTabTest {
    private val launcher = Launcher(loggedIn = true)
    private val store = launcher.server.store()

    init { tabsHintSeen() }

    @After
    fun tearDown() = launcher.stop()

    private fun scrollTo(a: Activity, text: String) = scrollUntil(a, showsPart(text))

    private fun scrollUntil(a: Activity, done: (Activity) -> Boolean) { // the tab's list composes only what it shows (and what comes next)
        repeat(30) { if (done(a)) return; Views.scroll(a, 200f); repeat(5) { launcher.idle() } } // each scroll settles over a few frames: a new one cancels it
        launcher.await(until = done)
    }

    private fun openTab(): Activity {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).isNotEmpty() }
        repeat(20) { launcher.idle(100) } // the host sets its tabs up after its start
        host.findViewById<android.view.View>(com.valbelia.stretchit.R.id.tabCompetitions)!!.performClick() // the tab's item in the bottom navigation
        return host
    }

    @Test
    fun tabShowsTheLeaderboardTheInvitesAndTheHistoryWithItsDetails() {
        invite(store, competition(store, 1, -2 * 24, 10 * 24), 2, "accepted") // Sam's, Taylor joined
        invite(store, competition(store, 2, 24 * 24, 40 * 24), 1, "invited") // Taylor's, Sam not answered yet
        repeat(4) { competition(store, 1, -30 * 24, (-20 - it) * 24) } // four past ones, only Sam in them
        val tab = openTab()
        launcher.await { Launcher.texts(it).containsAll(listOf("Sam's competition", "Taylor", "Sam", "Participants: 2")) }
        scrollUntil(tab) { Launcher.texts(it).dropWhile { t -> t != "Competitions tab invites title" }.getOrNull(1) == "Taylor" } // Taylor's invite under its title
        scrollTo(tab, "Common all") // the history's title, below
        Launcher.click(tab, "Common all") // more than three past competitions
        // all four rows: the list may still be filling when the first shows
        val history = launcher.await { it is CompetitionHistoryActivity && Launcher.texts(it).count { t -> t == "Sam's competition" } == 4 }
        Launcher.click(history, "Sam's competition")
        val details = launcher.await { it is HistoryCompetitionDetailsActivity && showsPart("Your place")(it) }
        assertTrue(Launcher.texts(details).containsAll(listOf("Ended", "Just me")))
    }

    @Test
    fun tappingTheRunningCompetitionOpensIt() {
        competition(store, 1, -2 * 24, 10 * 24) // Sam's, running, no past ones
        val tab = openTab()
        Launcher.click(tab, "Sam's competition")
        launcher.await { it is HistoryCompetitionDetailsActivity && showsPart("Sam's competition")(it) }
    }

    @Test
    fun createACompetitionShowsItsInviteLinkAndTheStandInHoldsIt() {
        val host = openTab()
        Launcher.click(host, "Send invites to your partner here")
        val create = launcher.await { it is CreateCompetitionActivity && showsPart("COMP PICK DATE NEXT")(it) }
        Launcher.click(create, "COMP PICK DATE NEXT") // tomorrow for a month, as offered
        launcher.await { it is HostActivity && showsPart("Invite people by sharing this link")(it) } // the created-competition popup
        val created = store.competitions.values.single { it.ownerId == 1 }
        assertTrue(Launcher.texts(launcher.current).contains("https://invite.example/app/invite?hash=${created.id}"))
        assertTrue(created.start.after(Date()) && created.end.time - created.start.time > 27 * DAY)
    }

    companion object { const val DAY = 86_400_000L }
}
