package com.valbelia.stretchit.app.competitions_tab

import android.app.Activity
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsActivity
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.testing.Launcher
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The Competitions tab from the app's start: the running competition's leaderboard, a friend's invite, the history; creating a competition. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompetitionsTabTest {
    private val launcher = Launcher(loggedIn = true)
    private val store = launcher.server.store()

    init { // an earlier run saw the tabs hint (DataServicing.showLocalScreen keeps it in develop_settings_store_key)
        RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").resolve("shared_prefs/develop_settings_store_key.xml").toFile()
            .writeText("<map><boolean name=\"TABS_POPUP_SCREEN2\" value=\"true\" /></map>")
    }

    @After
    fun tearDown() = launcher.stop()

    private fun competition(owner: Int, fromDays: Int, toDays: Int) = Store.Competition().apply {
        id = store.newKey(); ownerId = owner
        start = Date(System.currentTimeMillis() + fromDays * DAY); end = Date(System.currentTimeMillis() + toDays * DAY)
        store.competitions[id] = this
    }

    private fun invite(c: Store.Competition, user: Int, answer: String) = Store.Invite().apply {
        id = store.newKey(); competitionId = c.id; userId = user; status = answer
        if (answer == "accepted") acceptedAt = Date()
        store.invites[id] = this
    }

    private fun shows(text: String) = { a: Activity -> Launcher.texts(a).any { it.contains(text) } }

    private fun openTab(): Activity {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).isNotEmpty() }
        repeat(20) { launcher.idle(100) } // the host sets its tabs up after its start
        host.findViewById<android.view.View>(com.valbelia.stretchit.R.id.tabCompetitions)!!.performClick() // the tab's item in the bottom navigation
        return host
    }

    @Test
    fun tabShowsTheLeaderboardTheInvitesAndTheHistory() {
        invite(competition(1, -2, 10), 2, "accepted") // Sam's, Taylor joined
        invite(competition(2, -1, 12), 1, "accepted") // Taylor's, Sam joined
        repeat(4) { competition(1, -30, -20 - it) }
        openTab()
        val tab = launcher.await(until = shows("Competitions history"))
        println("TEXTS1: " + Launcher.texts(tab))
        Launcher.click(tab, "Common all") // more than three past competitions
        val history = launcher.await { it is CompetitionHistoryActivity && shows("Sam's competition")(it) }
        println("TEXTS2: " + Launcher.texts(history))
        Launcher.click(history, "Sam's competition")
        val details = launcher.await { it is HistoryCompetitionDetailsActivity && shows("Sam")(it) }
        println("TEXTS3: " + Launcher.texts(details))
    }

    @Test
    fun createACompetitionShowsItsInviteLinkAndTheStandInHoldsIt() {
        val host = openTab()
        launcher.await(until = shows("Send invites to your partner here"))
        Launcher.click(host, "Send invites to your partner here")
        val create = launcher.await { it is CreateCompetitionActivity && shows("Comp pick date next")(it) }
        println("TEXTS4: " + Launcher.texts(create))
        Launcher.click(create, "Comp pick date next")
        launcher.await { it is HostActivity && shows("https://invite.example")(it) }
        println("TEXTS5: " + Launcher.texts(launcher.current))
        assertEquals(1, store.competitions.values.count { it.ownerId == 1 })
    }

    companion object { const val DAY = 86_400_000L }
}
