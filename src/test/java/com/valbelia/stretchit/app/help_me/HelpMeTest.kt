/*
 * Walks the help-me questions from home's start button and checks where the answers lead. The
 * outcomes are a custom program joined in the server's store, a single lesson, a cancelled earlier
 * program, a restart after rotation, or the subscribe screen. Most tests first call paid() so the
 * seeded user has finished the trial and holds an active subscription. answer() then launches the
 * host, opens the questions and taps each answer once some screen shows it. Results are read back
 * from the store, so the checks wait on the app's requests having arrived.
 */
package com.valbelia.stretchit.app.help_me

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.the_class.tap
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Views.clickDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** "Help me choose" (HelpMeActivity) from Home's start button: the answers lead to a program made for them and joined on the stand-in, or to one class. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelpMeTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * Getters, so store and user are looked up again from the current launcher's server on each
     * use.
     */
    private val store get() = launcher.server.store()
    private val user get() = store.byToken(Store.SEED_TOKEN)

    @After
    fun tearDown() = launcher.stop()

    private fun paid() { // paid on the web after the trial: the questions come first, not the subscribe screen
        // Edits the seeded user's JSON in the store, so the next user fetch reports the trial as
        // completed.
        user.user.addProperty("trial", "completed")
        store.subscriptions[7] = JsonObject().apply {
            addProperty("_user", user.id); addProperty("id", 7); addProperty("payment_system", "stripe"); addProperty("status", "active")
            // Expiry is 20 days from now (20 × 86,400,000 ms), written as yyyyMMdd'T'HHmmss in the
            // US locale so digits and format do not vary.
            addProperty("expired", SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(Date(System.currentTimeMillis() + 20 * 86_400_000L)))
        }
    }

    /** Home's start button opens the questions; each answer is tapped as a user does once its screen shows it. */
    private fun answer(vararg answers: String): Activity {
        // Waits until the host shows the start action before clicking it.
        val host = launcher.launch { it is HostActivity && shows("HOME NEXT EVENT ACTION")(it) }
        click(host, "HOME NEXT EVENT ACTION")
        var screen = launcher.await { it is HelpMeActivity }
        // For each answer, waits for any activity showing its text and taps it there. screen ends
        // as the last activity tapped, or as the questions screen when no answers are given.
        answers.forEach { a -> screen = launcher.await { a in texts(it) }; tap(screen as FragmentActivity, a) }
        return screen
    }

    @Test
    fun theAnswersMakeAProgramThatIsJoinedOnTheStandIn() {
        paid()
        answer("No i prefer", "Help me goal mobility flexibility", "Focus on via mobility and flexibility 2", "What is your familiar with stretching 1", "What is your are you flexible 2")
        // 35 days, 5 classes a week, both durations the stand-in has for the level, a reminder
        listOf("Help me pick days count" to "NEXT", "Onboarding task main intensity" to "NEXT", "Chose right duration" to "BTN CONTINUE", "Str Remind Me" to "STR GET REMINDER")
            .forEach { (screen, button) -> click(launcher.await { screen in texts(it) }, button) }
        launcher.await { it is JoinedChallengeActivity && shows("Splits in 14 Days")(it) }

        // single requires the user to have exactly one joined program in the store.
        val program = store.joined.single { it.userId == user.id }
        assertEquals(2, program.challengeId) // the focus answer's program
        assertEquals(35, program.custom["days"].asInt)
        assertEquals(5, program.custom["intensity"].asInt)
        // 35 days is 5 weeks, and 5 classes a week gives 5 × 5 = 25 scheduled events.
        assertEquals(25, program.eventIds.size) // 5 of each 7 days over 35 days
        assertTrue(launcher.activities.filterIsInstance<HelpMeActivity>().all { it.isFinishing }) // the questions closed
    }

    @Test
    fun theOneClassAnswerOffersTheProgramsNextClass() {
        paid()
        answer("Rec yes of course", "Help me goal mobility flexibility", "Focus on via mobility and flexibility 2", "What is your familiar with stretching 3", "What is your are you flexible 2")
        // Zeros in the plan are skipped, and the first real lesson id is resolved to the name the
        // lesson screen must show.
        val name = store.lessons[store.programs[2]!!.plan[1].first { it != 0 }]!!["name"].asString // the first class of program 2 at level 2 (ProgramLevelMaper: familiar 3, flexible 2)
        launcher.await { it is LessonActivity && shows(name)(it) }
        // Choosing one class must leave the user with no joined program.
        assertTrue(store.joined.none { it.userId == user.id })
    }

    @Test
    fun aProgramAlreadyJoinedIsCancelledOnTheStandInWhenTheUserAgrees() {
        paid()
        // also() runs schedule on the joined program before it is added, so its events exist in
        // the store too.
        store.joined.add(Store.Joined().apply { userId = user.id; challengeId = 2; complexity = 1; startDate = Date() }.also(store::schedule))
        val screen = answer("No i prefer", "Help me goal mobility flexibility", "Focus on via mobility and flexibility 2")
        launcher.await { "You already have active subscription to scoring transactions Splits in 14 Days" in texts(it) }
        click(screen, "GO")
        launcher.await { true }
        clickDialog("Action yes")
        // The cancel is confirmed twice: the store holds no program for the user, and the flow has
        // moved on to the familiarity question.
        launcher.await { "Familiar with stretching" in texts(it) && store.joined.none { j -> j.userId == user.id } }
    }

    @Test
    fun aRotationStartsTheQuestionsAgainFromTheFirstWithTheSheetOrTheDurationsShown() {
        paid()
        store.joined.add(Store.Joined().apply { userId = user.id; challengeId = 2; complexity = 1; startDate = Date() }.also(store::schedule))
        val connected = "You already have active subscription to scoring transactions Splits in 14 Days"
        val sheet = answer("No i prefer", "Help me goal mobility flexibility", "Focus on via mobility and flexibility 2")
        launcher.await { connected in texts(it) }
        // screen is a var because each rotation yields a new activity instance, and later steps
        // must act on that one.
        var screen = launcher.rotated(sheet) // the answers are not kept: the questions start again, the sheet is gone
        launcher.await { it === screen && "What would you do" in texts(it) }
        assertTrue(connected !in texts(screen))
        // The first three answers are given again on the recreated screen until the sheet shows
        // once more.
        listOf("No i prefer", "Help me goal mobility flexibility", "Focus on via mobility and flexibility 2").forEach { a -> launcher.await { a in texts(it) }; tap(screen as FragmentActivity, a) }
        launcher.await { connected in texts(it) }
        click(screen, "GO")
        launcher.await { true }
        clickDialog("Action yes")
        listOf("What is your familiar with stretching 1", "What is your are you flexible 2").forEach { a -> launcher.await { a in texts(it) }; tap(screen as FragmentActivity, a) }
        listOf("Help me pick days count" to "NEXT", "Onboarding task main intensity" to "NEXT").forEach { (s, button) -> click(launcher.await { s in texts(it) }, button) }
        launcher.await { "Chose right duration" in texts(it) }
        // A second rotation from the duration step must also return to the first question.
        screen = launcher.rotated(screen)
        launcher.await { it === screen && "What would you do" in texts(it) }
        assertTrue("Chose right duration" !in texts(screen))
    }

    @Test
    fun withoutAccessTheSubscribeScreenComesFirst() {
        // Without paid(), the user has no access, so no answers are given and the subscribe screen
        // is expected instead.
        answer()
        launcher.await { it is HelpMeActivity && "Monthly Subscription" in texts(it) }
        // launcher.current is checked so the first question is not shown on top of the subscribe
        // screen.
        assertTrue("What would you do" !in texts(launcher.current))
    }
}
