/*
 * Schedules a lesson twice at the same time from a package's lesson list and checks the events on
 * the test server's store, then the home plan. clickRowIcon finds the unlabelled "+" in a Compose
 * row by the row's text through semantics. scheduleAt opens the sheet with it, sets the time in
 * the platform TimePickerDialog and presses schedule. The first call must create one event at
 * 23:45. The second call meets a busy prompt; confirming it must leave one event for lesson 101,
 * with a new id. The test finally goes back to the same HostActivity, whose Home tab must list the
 * lesson.
 */
package com.valbelia.stretchit.app.schedule_lesson

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Scheduling a class from a package's lesson list (ScheduleLessonDialog): the event is made on the stand-in and shows in Home's plan. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScheduleLessonTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * A getter, so each read fetches the store from the launcher's server anew.
     */
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    /** Taps the last icon button of the list row that shows [text] (the class row's "+", which has no label). */
    private fun clickRowIcon(activity: Activity, text: String) {
        // Every Compose root under a view, depth-first; a root's own children are not searched
        // further.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // A node followed by all its descendants in pre-order.
        fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { subtree(it) }
        // Unmerged nodes, so text and click actions are read on the separate nodes that carry
        // them.
        val nodes = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        // The first node with a text entry equal to [text]; first throws if none exists, so the
        // row must already be on screen.
        var row: SemanticsNode? = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs to the nearest clickable ancestor, taken as the row itself.
        while (row != null && SemanticsActions.OnClick !in row.config) row = row.parent
        // drop(1) removes the row so its own click isn't picked; the last clickable node in
        // pre-order is the row's trailing icon. If no clickable ancestor was found, row!! throws.
        subtree(row!!).drop(1).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    private fun scheduleAt(lessons: Activity, hour: Int, minute: Int) {
        clickRowIcon(lessons, "Morning Flow")
        // await returns the activity holding the ScheduleLessonDialog fragment, so sheet is that
        // activity, not the fragment.
        val sheet = launcher.await { (it as FragmentActivity).supportFragmentManager.fragments.any { f -> f is ScheduleLessonDialog } }
        // Waits for the schedule button, so the sheet has drawn before its time field is searched.
        launcher.await(until = shows("BUTTON SCHEDULE"))
        // The time field is the first text shaped like "9:30 AM" or "23:45": one or two hour
        // digits, a colon, two minute digits, anything after.
        Launcher.click(sheet, Launcher.texts(sheet).first { it.matches(Regex("\\d{1,2}:\\d{2}.*")) }) // the time field
        // Lets the click open the picker before ShadowDialog is asked for the latest dialog.
        launcher.idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Lets the picked time reach the sheet before scheduling.
        launcher.idle()
        Launcher.click(sheet, "BUTTON SCHEDULE")
    }

    @Test
    fun scheduleAClassThenItShowsInThePlanAndABusyTimeAsksFirst() {
        // After the home tab's next-event text appears, fifty more idle rounds run so home's
        // loading is done before switching tabs.
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).contains("HOME NEXT EVENT ACTION") }.also { repeat(50) { launcher.idle(100) } }
        Launcher.click(host, "Packages")
        launcher.await(until = shows("Flexibility Basics"))
        Launcher.click(host, "Flexibility Basics")
        val lessons = launcher.await { it is LessonsActivity && shows("Morning Flow")(it) }

        scheduleAt(lessons, 23, 45)
        // The sheet closing marks the end of the schedule request.
        launcher.await { (it as FragmentActivity).supportFragmentManager.fragments.none { f -> f is ScheduleLessonDialog } }
        // single throws unless exactly one of eventsOf(1) is for lesson 101.
        val made = store.eventsOf(1).single { it.lessonId == 101 }
        // Calendar.getInstance uses the default time zone, so hour and minute are compared in
        // local time.
        val at = Calendar.getInstance().apply { time = made.start }
        assertEquals(listOf(23, 45), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))

        // The same time again: the stand-in answers "busy"; the app asks, and on yes the new class takes the slot.
        scheduleAt(lessons, 23, 45)
        // AlertDialog here is AppCompat's, so the platform TimePickerDialog, which is still the
        // latest dialog until the prompt shows, does not match.
        val busy = launcher.await { ShadowDialog.getLatestDialog() is AlertDialog }.let { ShadowDialog.getLatestDialog() as AlertDialog }
        assertEquals("Time is busy confirm title", busy.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Until the prompt is answered, the first event still stands alone.
        assertEquals(1, store.eventsOf(1).count { it.lessonId == 101 })
        busy.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Done when lesson 101 again has exactly one event and its id differs from the first, so
        // the old event was replaced rather than kept beside the new one.
        launcher.await { store.eventsOf(1).filter { e -> e.lessonId == 101 }.let { l -> l.size == 1 && l[0].id != made.id } }

        // Home's plan shows the scheduled class.
        (lessons as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        Launcher.click(host, "Home")
        // it === host: the plan must show the class on the same HostActivity, not on a newly
        // started one.
        launcher.await { it === host && shows("Morning Flow")(it) }
    }
}
