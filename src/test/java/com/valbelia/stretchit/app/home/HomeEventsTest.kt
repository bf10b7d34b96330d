/*
 * Drives home's Compose "Reserved" list through the Launcher. It adds an event for tomorrow at
 * 10:00 to the test server's store and launches the host until the row shows. It then clicks the
 * row's button, confirms the "Delete event" dialog, and waits until both the store and the screen
 * no longer hold the event.
 */
package com.valbelia.stretchit.app.home

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import com.valbelia.stretchit.testing.Views
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** Home's "Reserved" list of scheduled classes: the button beside a class deletes it, once confirmed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeEventsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own launcher and server.
     */
    private val launcher = Launcher(loggedIn = true)
    /**
     * This is a getter, so every use reads the store from the launcher's current server.
     */
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    /** The button of the "Reserved" row that shows [title] for tomorrow. */
    private fun rowButton(host: Activity, title: String): SemanticsNode {
        // Gathers the text of a node and of all its descendants, depth first.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        // Takes the first clickable parent of a node showing the title whose subtree also reads
        // "Tomorrow", so a row with the same title on another day is skipped; if there is none,
        // first throws.
        val row = Launcher.nodes(host, title).mapNotNull { it.parent }.first { SemanticsActions.OnClick in it.config && "Tomorrow" in texts(it) }
        // The row's first clickable child is taken as its button.
        return row.children.first { SemanticsActions.OnClick in it.config }
    }

    @Test
    fun deleteAReservedClassOnceConfirmed() {
        // Tomorrow at 10:00 local time; the seconds and milliseconds stay as now, so a run at
        // 15:42:07 on the 3rd gives the 4th at 10:00:07.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.time
        // The same key 101 is used to read the lesson's name, which the row is then found by.
        val event = store.newEvent(store.byToken(Store.SEED_TOKEN).id, 101, tomorrow)
        val name = store.lessons[101]!!.get("name").asString
        val host = launcher.launch { it is HostActivity && shows("Reserved", name, "Tomorrow")(it) }

        // Calls the OnClick action directly instead of sending a touch; the !! fails if the node
        // has no action.
        rowButton(host, name).config[SemanticsActions.OnClick].action!!()
        launcher.await { Views.dialogTexts().contains("Delete event") }
        Views.clickDialog("Delete")
        // The wait ends only once the "Reserved" heading is gone as well, so the section must
        // disappear with its last event.
        launcher.await { store.events[event.id] == null && "Reserved" !in Launcher.texts(it) }
        assertNull(store.events[event.id])
    }
}
