package com.valbelia.stretchit.app.after_class

import android.app.Activity
import android.widget.SeekBar
import com.google.gson.JsonObject
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.the_class.ClassActivity
import com.valbelia.stretchit.app.the_class.lessonDetails
import com.valbelia.stretchit.app.the_class.tap
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** After a class: ClassActivity reports the end to the stand-in and AfterClassActivity routes to results, feedback, recommendation, photo, program completed and the too-hard dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AfterClassTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun subscriber() { // paid on the web: scheduling and paid classes need access
        store.subscriptions[7] = JsonObject().apply {
            addProperty("_user", 1); addProperty("id", 7); addProperty("payment_system", "stripe"); addProperty("status", "active")
            addProperty("expired", SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(Date(System.currentTimeMillis() + 20 * 86_400_000L)))
        }
    }

    private fun joined(program: Int, complexity: Int) = Store.Joined().apply {
        userId = 1; challengeId = program; this.complexity = complexity; startDate = Date()
        store.joined.add(this); store.schedule(this)
    }.eventIds.map { store.events[it]!! }

    /** From the app's start, the lesson's details for the stand-in's event (as the home plan opens them), its class dragged to the end. */
    private fun playToTheEnd(event: Store.Event): Activity {
        launcher.app.let { GlobalContext.get().get<DataServicing>().setHideBeforeClass(true) } // the warning was ticked away on an earlier class
        val details = launcher.lessonDetails(event.lessonId, event.id)
        click(details, "START CLASS")
        val bar = launcher.await { it is ClassActivity }.findViewById<SeekBar>(R.id.progressView)!!
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.max, true)
        return launcher.await { it is AfterClassActivity }
    }

    /** On the results: on to the feedback, [answer] picked and saved. */
    private fun giveFeedback(after: Activity, answer: String) {
        launcher.idle(500)
        click(after, "APP AFTER CLASS UPLOAD BTN")
        launcher.await { answer in texts(it) }
        click(after, answer)
        launcher.idle()
        click(after, "SAVE")
    }

    /** Day 2 of program 1 joined at [complexity] played and found too hard: the results with the problem dialog over them. */
    private fun tooHardOnDay2(complexity: Int): Activity {
        val program = joined(program = 1, complexity = complexity)
        val after = playToTheEnd(program[1]) // day 2 (day 1 asks for a photo first)
        launcher.await { "App after class title" in texts(it) }
        giveFeedback(after, "Feedback hard")
        launcher.await { "Lesson was too hard" in texts(it) }
        return after
    }

    @Test
    fun aFinishedClassIsDoneOnTheStandInItsFeedbackLeadsToARecommendedClassAndATooHardProgramClassToTheEasierLevel() {
        subscriber()
        val program = joined(program = 1, complexity = 2)
        val event = store.newEvent(1, 102, Date())
        val after = playToTheEnd(event)
        launcher.await { "App after class title" in texts(it) }
        assertTrue(texts(after).containsAll(listOf("Hamstring Express", "20"))) // its points
        assertTrue(store.events[event.id]!!.completed)

        giveFeedback(after, "Feedback great")
        launcher.await { "Next lesson duration" in texts(it) } // the required params: how long the next class may be
        tap(after as FragmentActivity, "Short class")
        launcher.idle()
        launcher.idle(500)
        tap(after as FragmentActivity, "GO NEXT")
        launcher.await { "Change class date title" in texts(it) && "Morning Flow" in texts(it) && "Tomorrow" in texts(it) } // the 10-minute class of its package, on the stand-in's day
        click(after, "SAVE")
        launcher.await { after.isFinishing }
        assertTrue(store.eventsOf(1).any { it.lessonId == 101 && !it.completed && it.start.time - System.currentTimeMillis() > 20 * 3_600_000L }) // booked on the day shown

        // a program class found too hard: the problem dialog offers the easier level, and taking it downgrades the program
        val tooHard = playToTheEnd(program[1]) // day 2 (day 1 asks for a photo first)
        launcher.await { "App after class title" in texts(it) }
        giveFeedback(tooHard, "Feedback hard")
        launcher.await { "Lesson was too hard" in texts(it) }
        click(tooHard, "SWITCH TO NEXT LEVEL MESSAGE BEGINNER")
        launcher.await { tooHard.isFinishing && store.joinedOf(1, 1).complexity == 1 }
    }

    @Test
    fun aRotationWhileTheTooHardDialogShowsClosesItAndTheFeedbackSavedAgainShowsOneThatWorks() {
        subscriber()
        val before = tooHardOnDay2(complexity = 2)
        val after = launcher.rotated(before) // the dialog's answers stayed with the screen before: it closes, the feedback shows again
        launcher.await { it === after && "Feedback hard" in texts(it) }
        assertTrue("Lesson was too hard" !in texts(after))
        click(after, "Feedback hard")
        launcher.idle()
        click(after, "SAVE")
        launcher.await { "Lesson was too hard" in texts(it) }
        click(after, "SWITCH TO NEXT LEVEL MESSAGE BEGINNER")
        launcher.await { after.isFinishing && store.joinedOf(1, 1).complexity == 1 }
    }

    @Test
    fun aProgramClassTooHardAtTheEasiestLevelOffersRecommendationsAndTakingThemLeavesTheProgram() {
        subscriber()
        val after = tooHardOnDay2(complexity = 1) // the problem dialog: no easier level, so recommendations
        assertTrue("Something about recommendations" in texts(after))
        click(after, "RECOMMENDATIONS")
        click(after, "Action continue") // the code asks before it leaves the program for recommendations
        launcher.await { after.isFinishing && store.joinedOf(1, 1) == null }
        assertTrue(store.eventsOf(1).none { it.programId == 1 && !it.completed }) // its classes still to come are gone
    }

    @Test
    fun aClassLengthThatNoClassOfTheLevelHasClosesTheRequiredParamsWithNothingScheduled() {
        subscriber()
        val event = store.newEvent(1, 109, Date()) // Back Relief, advanced: the only other advanced class of its package lasts 30 minutes
        val scheduled = store.eventsOf(1).size
        val after = playToTheEnd(event)
        launcher.await { "App after class title" in texts(it) }
        giveFeedback(after, "Feedback great")
        launcher.await { "Next lesson duration" in texts(it) }
        tap(after as FragmentActivity, "Short class")
        launcher.idle()
        launcher.idle(500)
        tap(after, "GO NEXT")
        launcher.await { after.isFinishing }
        assertEquals(scheduled, store.eventsOf(1).size) // no class recommended, none scheduled
    }

    /** The required params' request failing (the phone offline): GO NEXT closes them, as the feedback step closes on a failure, instead of doing nothing. */
    @Test
    fun aFailedRequestForTheNextClassClosesTheRequiredParams() {
        subscriber()
        val after = playToTheEnd(store.newEvent(1, 102, Date()))
        launcher.await { "App after class title" in texts(it) }
        giveFeedback(after, "Feedback great")
        launcher.await { "Next lesson duration" in texts(it) }
        tap(after as FragmentActivity, "Short class")
        launcher.idle()
        launcher.idle(500)
        launcher.server.stop()
        tap(after, "GO NEXT")
        launcher.await(20_000) { after.isFinishing }
    }

    @Test
    fun theLastClassOfAProgramShowsTheProgramCompleted() {
        val events = joined(program = 1, complexity = 1)
        events.dropLast(1).forEach { store.complete(it, 20, 600, true, Date()) }
        events.last().needPhoto = false // the photo step (AddPhoto) comes first otherwise
        val after = playToTheEnd(events.last())
        launcher.await { "Challenge complete title" in texts(it) }
        assertTrue(store.events[events.last().id]!!.completed)
        assertTrue(texts(after).containsAll(listOf("Challenge complete desc 7-Day Flexibility", "100")))
        // the primary button goes on to the goals quiz (HelpMe), the skip button under it back to the host
        assertEquals(listOf("CHALLENGE COMPLETE MORE GOALS BTN", "Challenge complete skip btn"), texts(after).filter { it.endsWith("BTN") || it.endsWith("btn") })
        click(after, "Challenge complete skip btn")
        launcher.await { after.isFinishing }
    }
}
