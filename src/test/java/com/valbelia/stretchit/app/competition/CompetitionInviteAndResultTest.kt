/*
 * Runs the app under Robolectric through a Launcher with a logged-in user and a backend store,
 * which the tests seed with competitions and invites before launching anything. After taps, they
 * check both the screens' texts and the store's records. The top-level helpers competition and
 * invite put records into that store with times relative to now. tabsHintSeen writes a preferences
 * file marking the tabs hint as seen. Each test opens screens with launch and a predicate, taps by
 * visible text, and waits with await until a predicate holds; tearDown stops the launcher after
 * every test.
 */
package com.valbelia.stretchit.app.competition

import android.app.Activity
import android.content.Intent
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedActivity
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsActivity
import com.valbelia.stretchit.app.competition.rules.CompetitionRulesActivity
import com.valbelia.stretchit.app.competition.winner.WinnerActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.showsPart
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** A friend's invite shown on the app's start (accept, decline); a finished competition's result; the rules and winner screens by the intents that start them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompetitionInviteAndResultTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own launcher and
     * store.
     */
    private val launcher = Launcher(loggedIn = true)
    private val store = launcher.server.store()

    /**
     * Runs at construction, so the preferences file is written before any test launches an
     * activity.
     */
    init { tabsHintSeen() }

    @After
    fun tearDown() = launcher.stop()

    @Test
    fun acceptingAFriendsInviteJoinsTheCompetition() {
        // The competition is owned by user 2 and runs from now − 24 h to now + 240 h, so it is
        // under way; the invite for user 1 is still unanswered.
        val invite = invite(store, competition(store, 2, -24, 240), 1, "invited") // Taylor invited Sam
        val host = launcher.launch { it is HostActivity && showsPart("has invited you")(it) }
        assertTrue(Launcher.texts(host).contains("S has invited you to a competition Taylor"))
        Launcher.click(host, "Accept")
        launcher.await(until = showsPart("Competition start message"))
        // The test holds the same Store.Invite object the server keeps, so the accepted status
        // shows up on it directly.
        assertEquals("accepted", invite.status)
    }

    @Test
    fun anInviteAnsweredAfterItsCompetitionEndedShowsTheServersError() {
        val c = competition(store, 2, -24, 240)
        val invite = invite(store, c, 1, "invited")
        val host = launcher.launch { it is HostActivity && showsPart("has invited you")(it) }
        // Moving end to now on the shared object makes the competition over by the time Accept
        // reaches the server, so the status must stay "invited".
        c.end = Date() // it ends while the dialog is open
        Launcher.click(host, "Accept")
        launcher.await(until = showsPart("Competition is finished"))
        assertEquals("invited", invite.status)
    }

    @Test
    fun decliningAFriendsInviteIsKept() {
        val invite = invite(store, competition(store, 2, -24, 240), 1, "invited")
        val host = launcher.launch { it is HostActivity && showsPart("has invited you")(it) }
        Launcher.click(host, "Decline")
        // The predicate ignores the activity and only waits for the stored status to change.
        launcher.await { invite.status == "declined" }
    }

    @Test
    fun aFinishedCompetitionShowsItsResultAndDetails() {
        // Owned by user 1 from now − 240 h to now − 2 h, so it has already ended; user 2's invite
        // is "accepted", which also sets acceptedAt.
        invite(store, competition(store, 1, -240, -2), 2, "accepted") // Sam's, Taylor joined; ended two hours ago
        val finished = launcher.launch { it is CompetitionFinishedActivity && showsPart("Taylor")(it) }
        assertTrue(Launcher.texts(finished).containsAll(listOf("Competition finished screen title Sam's competition", "Taylor", "30", "Sam"))) // Taylor won
        Launcher.click(finished, "COMPETITION FINISHED SCREEN VIEW DETAILS")
        val details = launcher.await { it is HistoryCompetitionDetailsActivity && showsPart("Users: 2")(it) }
        // Skips to the "Your place" label, then takes that label, the place and the state that
        // follow it.
        assertEquals(listOf("Your place", "2", "Ended"), Launcher.texts(details).dropWhile { it != "Your place" }.take(3)) // Sam came second
    }

    @Test
    fun rulesAndWinnerScreensByTheirIntents() {
        // Starts the screen with an explicit intent built on the launcher's application, rather
        // than through app navigation.
        val rules = launcher.launch(Intent(launcher.app, CompetitionRulesActivity::class.java)) { showsPart("Competition rule 1")(it) }
        assertTrue(Launcher.texts(rules).contains("Rules"))
        val item = RecentWinnersItem.createStub()
        // The stub item is passed as the "item" extra, and its title must appear on the winner
        // screen.
        val winner = launcher.launch(Intent(launcher.app, WinnerActivity::class.java).putExtra("item", item)) { it is WinnerActivity && showsPart(item.title)(it) }
        Launcher.click(winner, "WINNER NEW COMPETITION")
        launcher.await { it is CreateCompetitionActivity }
    }

}

/**
 * Milliseconds in an hour, used to shift the dates below.
 */
private const val HOUR = 3_600_000L

/** An earlier run saw the tabs hint (DataServicing.showLocalScreen keeps it in develop_settings_store_key). */
internal fun tabsHintSeen() = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir")
    .resolve("shared_prefs/develop_settings_store_key.xml").toFile().writeText("<map><boolean name=\"TABS_POPUP_SCREEN2\" value=\"true\" /></map>")

/** A competition of [owner] on the stand-in, from [fromHours] to [toHours] from now. */
internal fun competition(store: Store, owner: Int, fromHours: Int, toHours: Int) = Store.Competition().apply {
    // Keys come from store.newKey, so ids do not clash across the records of one test.
    id = store.newKey(); ownerId = owner
    // Int hours times a Long gives a Long, so large offsets do not overflow; e.g. fromHours −24
    // gives now − 86,400,000 ms.
    start = Date(System.currentTimeMillis() + fromHours * HOUR); end = Date(System.currentTimeMillis() + toHours * HOUR)
    // Registering under its id is what lets the server find the competition.
    store.competitions[id] = this
}

/**
 * Links a user to a competition with the given status and stores the invite under a fresh key.
 */
internal fun invite(store: Store, c: Store.Competition, user: Int, answer: String) = Store.Invite().apply {
    id = store.newKey(); competitionId = c.id; userId = user; status = answer
    // Only "accepted" gets acceptedAt; any other answer leaves it unset.
    if (answer == "accepted") acceptedAt = Date()
    store.invites[id] = this
}
