/*
 * Exercises the calendar sheet for one scheduled class against the test server's store, covering a
 * time change, a delete, and a delete the server rejects followed by a retry. Each test seeds an
 * event in the store and launches the host. It then shows the sheet with the app's own copy of
 * that event, fetched from the events service through Koin. The checks poll the store's objects,
 * so they pass only after the app's request has reached the server.
 */
package com.valbelia.stretchit.app.edit_start_time

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.services.EventsServicing
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Views
import com.valbelia.stretchit.ui.components.input.DateTimeView
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Store

/**
 * The calendar's sheet for one scheduled class (EditStartTimeDialogFragment). Its only caller, SchedulerFragment, stays out
 * of the build (out-of-build.txt), so the sheet is shown as that fragment shows it: newInstance(event) over the host.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditStartTimeTest {
    /**
     * A fresh logged-in launcher is made for each test and stopped in tearDown.
     */
    private val launcher = Launcher(loggedIn = true)
    /**
     * This is a getter, so each read asks the current launcher's server for its store.
     */
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    /**
     * Returns tomorrow at h:m with seconds and milliseconds zeroed, so two calls with the same
     * arguments give equal Dates. For example, tomorrowAt(11, 30) matches the event's start once
     * the move is saved.
     */
    private fun tomorrowAt(h: Int, m: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, m); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Takes the first emission of the app's events stream and picks the event with the seeded id;
     * single throws if there is no match or more than one. It shows the sheet under a fixed tag
     * and idles 300 ms so the sheet attaches, then returns its view. The tests also use that tag
     * to see the sheet close.
     */
    private fun sheetFor(host: FragmentActivity, event: Store.Event): View {
        val scheduled = GlobalContext.get().get<EventsServicing>().events().blockingFirst().single { it.id == event.id }
        EditStartTimeDialogFragment.newInstance(scheduled).show(host.supportFragmentManager, "editStartTime")
        launcher.idle(300)
        return (host.supportFragmentManager.findFragmentByTag("editStartTime") as EditStartTimeDialogFragment).requireView()
    }

    /**
     * Returns the most recent dialog Robolectric recorded, cast to the appcompat AlertDialog whose
     * buttons the tests press.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun moveAClassToAnotherTimeThenDeleteIt() {
        val morning = store.newEvent(1, 101, tomorrowAt(10, 0))
        val host = launcher.launch { it is HostActivity } as FragmentActivity

        sheetFor(host, morning).apply {
            // Calls the picker's callback directly, as a picked 11:30 would, and leaves the date
            // unchanged.
            findViewById<DateTimeView>(R.id.dateTimeInput)!!.onTimeSet(null, 11, 30)
            findViewById<View>(R.id.saveButton)!!.performClick()
        }
        // The server updates the store's own event object, so polling its start shows when the
        // save arrives.
        launcher.await { morning.start == tomorrowAt(11, 30) }
        launcher.await { host.supportFragmentManager.findFragmentByTag("editStartTime") == null }

        // Delete, confirmed.
        sheetFor(host, morning).findViewById<View>(R.id.deleteButton)!!.performClick()
        // The positive button confirms the delete.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        launcher.await { store.events[morning.id] == null }
        assertNull(store.events[morning.id])
    }

    @Test
    fun aDeleteTheServerFailedCanBeConfirmedAgain() {
        val morning = store.newEvent(1, 101, tomorrowAt(10, 0))
        val host = launcher.launch { it is HostActivity } as FragmentActivity
        val sheet = sheetFor(host, morning)

        // The stand-in fails the first delete (it holds no such event then): its error shows, the sheet stays.
        store.events.remove(morning.id)
        sheet.findViewById<View>(R.id.deleteButton)!!.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        launcher.await { Views.dialogTexts().any { "Event not found" in it } }
        Views.clickDialog("OK")

        // Confirmed again, with the event back on the stand-in: it is deleted and the sheet closes.
        store.events[morning.id] = morning
        sheet.findViewById<View>(R.id.deleteButton)!!.performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both conditions must hold together: the event has left the store and the tagged sheet is
        // gone.
        launcher.await { store.events[morning.id] == null && host.supportFragmentManager.findFragmentByTag("editStartTime") == null }
    }
}
