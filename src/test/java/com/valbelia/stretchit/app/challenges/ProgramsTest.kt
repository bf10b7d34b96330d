package com.valbelia.stretchit.app.challenges

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.ui.PlayerView
import com.google.gson.JsonObject
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.competition.tabsHintSeen
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.join_challenge.JoinChallengeActivity
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.progress_gallery.ProgressGalleryActivity
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.showsPart
import com.valbelia.stretchit.testing.Views
import com.valbelia.stretchit.utils.DeepLink
import com.valbelia.stretchit.ui.components.input.TimeTextInputLayout
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Store

/** The Programs tab from the app's start: browse, a program's details, join at a picked time, follow and manage a joined program. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProgramsTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun openHost(): HostActivity = launcher.launch { it is HostActivity && showsPart("HOME NEXT EVENT ACTION")(it) }.also { repeat(50) { launcher.idle(100) } } as HostActivity

    private fun openProgramsTab(): Activity {
        val host = openHost()
        Launcher.click(host, "Challenges")
        return launcher.await(until = showsPart("7-Day Flexibility"))
    }

    /** Program 1 joined on the stand-in yesterday at beginner level, its first class done, with two progress photos. */
    private fun joinedOnStandIn(): Store.Joined {
        val j = Store.Joined().apply {
            userId = 1; challengeId = 1; complexity = 1; classTime = "0900"; notify = true; tz = TimeZone.getDefault()
            startDate = Date(System.currentTimeMillis() - 86_400_000L)
        }
        store.joined.add(j); store.schedule(j)
        store.complete(store.events[j.eventIds.first()]!!, 40, 600, true, Date())
        for (id in 9001..9002) store.media[id] = JsonObject().apply { // two: "view all" shows from two photos on
            addProperty("id", id); addProperty("_user", 1); addProperty("_challenge", 1); addProperty("_date", System.currentTimeMillis())
            add("images", JsonObject().apply { addProperty("s3_square_1024", "https://cdn.example/p.jpg"); addProperty("s3_square_256", "https://cdn.example/p.jpg") })
        }
        return j
    }

    private fun alertButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()

    @Test
    fun browseTheProgramsTabToAProgramsDetailsAPaidOneAsksToPay() {
        val host = openProgramsTab()
        launcher.await { Launcher.texts(it).containsAll(listOf("Popular", "7-Day Flexibility")) } // the tab's list, not home's card
        Launcher.click(host, "7-Day Flexibility")
        val details = launcher.await { it is ChallengeActivity && showsPart("7-Day Flexibility: 7 days of guided stretching.")(it) }
        // Individual programs need a subscription, which the stand-in's user lacks: joining goes to the paywall, nothing joins.
        details.findViewById<View>(R.id.joinButton)!!.performClick()
        val next = launcher.await { it !is ChallengeActivity }
        assertTrue(next.javaClass.simpleName, next !is JoinChallengeActivity)
        assertNull(store.joinedOf(1, 1))
    }

    @Test
    fun theSelectedRowsFirstProgramKeepsPlayingItsVideo() {
        tabsHintSeen() // its popup would stand over the tabs
        val host = openProgramsTab()
        fun video(): String? {
            fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            repeat(20) { launcher.idle(100) } // past the scroll tracking's pick (300 ms) and the fallback's (500 ms)
            return find(host.window.decorView)?.let { if (it.width > it.height) "wide" else "tall" }
        }
        assertEquals("wide", video()) // "Popular", the first row: its program's wide card
        Views.scroll(host, 600f) // "For beginners" is now the first row whose top shows
        assertEquals("tall", video()) // its first program's card (303 x 370 dp)

        Launcher.click(host, "Home")
        launcher.await(until = showsPart("HOME NEXT EVENT ACTION"))
        Launcher.click(host, "Challenges") // back on the tab, its programs already loaded, where it was scrolled to
        launcher.await(until = showsPart("7-Day Flexibility"))
        assertEquals("tall", video())
    }

    /** Program 3 joined from its link, as the host hands it on after the app's start (DeepLink "challenges/3"), at level Intermediate and 7:30: the screen with the joined OK. */
    private fun joinProgram3AtIntermediate730(): Activity {
        openHost().handleDeepLinking(DeepLink.Challenge(3))
        launcher.await { it is ChallengeActivity && showsPart("Community Back Challenge: 5 days of guided stretching.")(it) }
            .findViewById<View>(R.id.joinButton)!!.performClick()
        val join = launcher.await { it is JoinChallengeActivity }
        join.findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!.setText("Intermediate", false)
        join.findViewById<TimeTextInputLayout>(R.id.timeInput)!!.onTimeSet(null, 7, 30)
        join.findViewById<View>(R.id.joinButton)!!.performClick()
        return launcher.await { it is ChallengeActivity && "OK" in Launcher.texts(it) }
    }

    @Test
    fun joinAProgramFromItsLinkAtAPickedLevelAndTime() {
        val done = joinProgram3AtIntermediate730()
        Launcher.click(done, "OK")
        launcher.await { it is JoinedChallengeActivity && showsPart("Community Back Challenge")(it) }

        // The stand-in holds the join at level 2 and 7:30, and its four class days as events at that time.
        val joined = store.joinedOf(1, 3)!!
        assertEquals(2, joined.complexity)
        assertEquals("0730", joined.classTime)
        val events = joined.eventIds.map { store.events[it]!! }
        assertEquals(listOf(110, 111, 112, 109), events.map { it.lessonId })
        events.forEach { val c = Calendar.getInstance().apply { time = it.start }; assertEquals(7 * 60 + 30, c[Calendar.HOUR_OF_DAY] * 60 + c[Calendar.MINUTE]) }
    }

    @Test
    fun aRotationWhileTheJoinedProgramsOkShowsClosesIt() {
        val done = joinProgram3AtIntermediate730()
        val again = launcher.rotated(done) // the sheet's text and answer stayed with the screen before: it closes, the program shows
        launcher.await { it === again && showsPart("Community Back Challenge: 5 days of guided stretching.")(it) }
        assertTrue("OK" !in Launcher.texts(again))
        assertEquals(2, store.joinedOf(1, 3)!!.complexity)
    }

    @Test
    fun followAJoinedProgramItsProgressEventsAndPhotos() {
        joinedOnStandIn()
        val host = openProgramsTab()
        Launcher.click(host, "7-Day Flexibility")
        val screen = launcher.await { it is JoinedChallengeActivity && showsPart("Program status")(it) }
        val texts = Launcher.texts(screen)
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Program status \\d+ 7")) })
        assertTrue(texts.toString(), texts.any { it.contains("Home upcoming events") })
        Launcher.click(screen, "Common view all")
        launcher.await { it is ProgressGalleryActivity }
    }

    @Test
    fun manageAJoinedProgramChangeLevelAndTimeRestartAndLeave() {
        val joined = joinedOnStandIn()
        val firstDone = joined.eventIds.first()
        Launcher.click(openProgramsTab(), "7-Day Flexibility")
        val screen = launcher.await { it is JoinedChallengeActivity && showsPart("Program status")(it) }
        fun manage(): View { Launcher.click(screen, "Settings"); launcher.idle(300); return ShadowDialog.getLatestDialog().window!!.decorView }

        // Upgrade to intermediate, classes at 18:15.
        manage().apply {
            findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!.setText("Intermediate", false)
            findViewById<TimeTextInputLayout>(R.id.timeInput)!!.onTimeSet(null, 18, 15)
            findViewById<View>(R.id.joinButton)!!.performClick()
        }
        launcher.await { joined.complexity == 2 }
        assertEquals("1815", joined.classTime)
        val upcoming = joined.eventIds.map { store.events[it]!! }.filter { !it.completed }
        assertEquals(listOf(103, 104, 105, 102), upcoming.map { it.lessonId }) // the intermediate plan's days after day 1
        upcoming.forEach { val c = Calendar.getInstance().apply { time = it.start }; assertEquals(18 * 60 + 15, c[Calendar.HOUR_OF_DAY] * 60 + c[Calendar.MINUTE]) }
        // Downgrade back to beginner.
        manage().apply {
            findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!.setText("Beginner", false)
            findViewById<View>(R.id.joinButton)!!.performClick()
        }
        launcher.await { joined.complexity == 1 }

        // Restart: the program starts today, every class to do again.
        manage().findViewById<View>(R.id.restoreButton)!!.performClick()
        launcher.await { joined.eventIds.none { it == firstDone } && joined.eventIds.isNotEmpty() }
        assertTrue(joined.eventIds.map { store.events[it]!! }.none { it.completed })

        // Leave, confirmed: the stand-in no longer holds it and the screen closes.
        manage().findViewById<View>(R.id.cancelButton)!!.performClick()
        alertButton(DialogInterface.BUTTON_POSITIVE)
        launcher.await { store.joinedOf(1, 1) == null && screen.isFinishing }
    }

    /** After an upgrade the joined program asks for its daily time (ProgramScheduleTimeDialog): the picked time and the push setting go to the stand-in. */
    @Test
    fun theDailyRoutineScheduleSavesThePickedTimeAndPush() {
        val joined = joinedOnStandIn().apply { notify = false }
        val host = openProgramsTab()
        launcher.await { GlobalContext.get().get<UserProgramsRepository>().getByProgramId(1) != null }
        StretchitApplication.setNeedRescheduleTime(true) // as the single program upgrade leaves it
        Launcher.click(host, "7-Day Flexibility")
        val screen = launcher.await { it is JoinedChallengeActivity && showsPart("SCHEDULE DAILY ROUTINE")(it) }
        Launcher.click(screen, "Time")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(18, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        launcher.await { showsPart("18:15")(it) }
        Launcher.click(screen, "SCHEDULE DAILY ROUTINE") // push on, as the dialog starts
        launcher.await { joined.classTime == "1815" }
        assertTrue(joined.notify)
    }
}
