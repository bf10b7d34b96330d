/*
 * Opens a friend's achievements and trainings screens, each given the friend object the app's
 * FriendRepository returns, and checks titles, entries and their order. The store and the friend's
 * account are read when the test object is built, so seeding done in a test reaches the server
 * before the app asks for it. friend() starts the app first, because the Koin lookup needs it.
 */
package com.valbelia.stretchit.app.friend

import android.content.Intent
import androidx.activity.ComponentActivity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.trainings.TrainingsActivity
import com.valbelia.stretchit.app.friend.achievements.FriendAchievementsActivity
import com.valbelia.stretchit.app.friend.trainings.FriendTrainingsActivity
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.testing.Launcher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** A friend's achievements and trainings, started by the intents the friend's info screen builds (it stays out of the build: see the README). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FriendScreensTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * Taken once at construction from this test's launcher server; seeding through it is visible
     * to the app's requests.
     */
    private val store = launcher.server.store()
    /**
     * The friend's account is looked up by email; its id is used to seed achievements and classes.
     */
    private val taylor = store.byEmail(Store.FRIEND_EMAIL)

    @After
    fun tearDown() = launcher.stop()

    /** The friend as the friends list hands it on: from the app's FriendRepository. */
    private fun friend(): Friend {
        // Reading app starts the application, which the Koin lookup below needs.
        launcher.app
        // runBlocking waits for the repository's suspend call, and single() requires exactly one
        // friend.
        return runBlocking { GlobalContext.get().get<FriendRepository>().getFriends().data.single() }
    }

    @Test
    fun friendsAchievementsAndTrainingsShow() {
        // Seeds an achievement for the friend with a title the screen must show.
        store.addAchievement(taylor.id, store.achievementTypes[3], Date(), "Bridge done")
        val friend = friend()
        assertEquals("Taylor", friend.nickname)

        // launch waits until "Bridge done" appears, so the checks run on loaded content.
        val achievements = launcher.launch(Intent(launcher.app, FriendAchievementsActivity::class.java).putExtra("friend", friend)) { "Bridge done" in Launcher.texts(it) }
        assertTrue(achievements.getString(R.string.friend_achievements_title, "Taylor") in Launcher.texts(achievements))
        // Filtering to these texts and comparing as a list checks both that they are present and
        // their order: the new achievement comes above the joined entry.
        assertEquals(listOf("Bridge done", "Joined STRETCHIT"), Launcher.texts(achievements).filter { it == "Bridge done" || it.startsWith("Joined") })

        // the friend's two finished classes (the stand-in's seed), newest first
        val trainings = launcher.launch(Intent(launcher.app, FriendTrainingsActivity::class.java).putExtra("friend", friend)) { "Hamstring Express" in Launcher.texts(it) }
        assertTrue(trainings.getString(R.string.friend_training_history_title, "Taylor") in Launcher.texts(trainings))
        // Comparing as a list checks the newest-first order.
        assertEquals(listOf("Morning Flow", "Hamstring Express"), Launcher.texts(trainings).filter { it == "Morning Flow" || it == "Hamstring Express" })
    }

    @Test
    fun friendsTrainingsShowTheirMonthHeadingAfterMine() {
        // A fixed noon in mid-month is used, so the month heading does not depend on today's date.
        val march = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 15, 12, 0) }.time
        // Gives the seeded user a finished class in that month.
        store.complete(store.newEvent(store.byToken(Store.SEED_TOKEN).id, 101, march), 40, 600, true, march)
        store.complete(store.newEvent(taylor.id, 103, march), 40, 600, true, Date()) // finished last: first in the friend's history
        // This is the heading text as the screens format it: full month name and four-digit year,
        // in the default locale.
        val heading = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(march)
        val friend = friend()

        // My own trainings screen is opened first and left once its heading shows; the friend's
        // screen opened afterwards must still show its own heading.
        val mine = launcher.launch(Intent(launcher.app, TrainingsActivity::class.java)) { heading in Launcher.texts(it) }
        (mine as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        val trainings = launcher.launch(Intent(launcher.app, FriendTrainingsActivity::class.java).putExtra("friend", friend)) { "Hamstring Express" in Launcher.texts(it) }
        // The screen's texts are the failure message, so a missing heading shows what was
        // rendered.
        assertTrue(Launcher.texts(trainings).toString(), heading in Launcher.texts(trainings))
    }
}
