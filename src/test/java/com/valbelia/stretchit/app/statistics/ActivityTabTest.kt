/*
 * Runs the Activity tab through the whole app, logged in, against data put into the test backend's
 * store. openTab opens the tab and waits until its list is laid out. One test checks the totals
 * and the period switch, then opens the point status. The others edit, refuse, delete and report
 * achievements and verify the store afterwards.
 */
package com.valbelia.stretchit.app.statistics

import android.Manifest
import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.point_status.PointStatusActivity
import com.valbelia.stretchit.app.statistics.reportAchievement.ReportAchievementActivity
import com.valbelia.stretchit.core_lib.dataset.UserStatus
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Views
import com.valbelia.stretchit.utils.mmss
import com.valbelia.stretchit.utils.suffixed
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The Activity tab (StatisticsFragment) from the app's start, logged in: figures, periods, point status, editing and reporting achievements. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActivityTabTest {
    private val launcher = Launcher(loggedIn = true)
    /**
     * Read once at construction, together with the seeded user me, rather than through a getter.
     */
    private val store = launcher.server.store()
    private val me = store.byToken(Store.SEED_TOKEN)

    @After
    fun tearDown() = launcher.stop()

    private fun text(activity: Activity, id: Int) = Views.byId<TextView>(activity, id).text.toString()

    /** The launcher → Host (once it shows its first tab) → the "Activity" tab, once its achievements have come. */
    private fun openTab(rows: Int): Activity {
        // Granted up front so no permission request comes between the start and the tab.
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // asked for at an earlier start
        // null starts the app's own launch path. The wait ends once Host has added a fragment, its
        // first tab.
        val host = launcher.launch(null) { it is HostActivity && it.supportFragmentManager.fragments.isNotEmpty() }
        Launcher.click(host, "Activity")
        // The tab counts as ready only when the adapter holds exactly rows items, the last one has
        // a view holder and the status label has left its loading text. A wrong count keeps it
        // waiting until the launcher's wait gives up.
        return launcher.await { it is HostActivity && it.supportFragmentManager.fragments.any { f -> f is StatisticsFragment && f.isResumed } &&
            Views.byId<RecyclerView>(it, R.id.recyclerView).let { list -> list.adapter?.itemCount == rows && list.findViewHolderForAdapterPosition(rows - 1) != null } &&
            text(it, R.id.statusLabel) != "LOADING..." } // the rows laid out
    }

    /**
     * Returns the type name stored for the achievement with that id, or null once the achievement
     * is gone.
     */
    private fun typeOf(id: Int) = store.achievements[id]?.getAsJsonObject("type")?.get("name")?.asString

    @Test
    fun figuresFollowThePeriodAndEarnOpensThePointStatus() {
        val old = Calendar.getInstance().apply { add(Calendar.YEAR, -2) }.time
        val recent = store.newEvent(me.id, 101, Date())
        val earlier = store.newEvent(me.id, 102, old)
        // The asserts below read complete's two numbers as calories and seconds. points is the sum
        // of what both calls return.
        val points = store.complete(recent, 1500, 3700, true, Date()) + store.complete(earlier, 300, 600, true, old)
        val tab = openTab(rows = 2) // the report row and "Joined"

        launcher.await { text(it, R.id.hoursLabel) != "0:00" } // the figures have come
        // Total is the starting period, so it shows 3700 + 600 = 4300 s and 1500 + 300 = 1800
        // calories.
        assertEquals(4300.mmss(), text(tab, R.id.hoursLabel))
        assertEquals(1800.suffixed(), text(tab, R.id.caloriesLabel))
        assertEquals(points.suffixed(), text(tab, R.id.pointsLabel))
        assertEquals(UserStatus.fromPoints(points).title.uppercase(), text(tab, R.id.statusLabel))
        assertEquals(tab.getString(R.string.total), text(tab, R.id.periodLabel))

        Views.click(tab, R.id.periodLabel)
        launcher.await { tab.getString(R.string.this_year) in Launcher.texts(it) }
        Launcher.click(tab, tab.getString(R.string.this_year))
        // This year drops the event from two years back, leaving 3700 s, 1500 calories and only
        // recent's bonus.
        launcher.await { text(tab, R.id.hoursLabel) == 3700.mmss() }
        assertEquals(1500.suffixed(), text(tab, R.id.caloriesLabel))
        assertEquals(recent.bonus.suffixed(), text(tab, R.id.pointsLabel))
        assertEquals(tab.getString(R.string.this_year), text(tab, R.id.periodLabel))

        Views.click(tab, R.id.earnLabel)
        val status = launcher.await { it is PointStatusActivity && Launcher.texts(it).isNotEmpty() }
        assertTrue(Launcher.texts(status).toString(), Launcher.texts(status).contains(status.getString(UserStatus.statuses.first().resTitle)))
    }

    @Test
    fun anAchievementIsEditedThenDeleted() {
        // Adds a user achievement with the second type, dated a day ago, and keeps its id.
        val split = store.addAchievement(me.id, store.achievementTypes[1], Date(System.currentTimeMillis() - 86_400_000L), null).get("id").asInt
        // The user's other achievement, shown as "Joined" below.
        val joined = store.achievements.values.first { it.get("_user").asInt == me.id && it.get("id").asInt != split }.get("id").asInt
        // Three rows: the report row plus the two achievements.
        val tab = openTab(rows = 3)

        fun edit(row: String, to: String) {
            launcher.await { row in Launcher.texts(it) }
            Launcher.click(tab, row)
            // runCatching turns a failed lookup into false while the edit dialog is still opening.
            launcher.await { runCatching { Views.byId<AutoCompleteTextView>(it, R.id.achievementTextView).adapter != null }.getOrDefault(false) }
            val field = Views.byId<AutoCompleteTextView>(tab, R.id.achievementTextView)
            field.setText(to, false) // as the dropdown sets a pick, then reports it
            // The position passed is the type's index in the store's list. The listener is called
            // directly, as a pick from the dropdown would call it.
            field.onItemClickListener!!.onItemClick(null, null, store.achievementTypes.indexOfFirst { it.get("name").asString == to }, 0)
            Views.click(tab, R.id.submitButton)
        }

        // A system achievement can't be changed: the stand-in refuses, the dialog says so (its message) and stays
        edit("Joined", "Bridge")
        launcher.await { Views.toast() != null }
        assertEquals("Joined", typeOf(joined))
        Views.click(tab, R.id.closeButton)

        edit("First split", "Bridge")
        launcher.await { "Bridge" in Launcher.texts(it) && "First split" !in Launcher.texts(it) }
        assertEquals("Bridge", typeOf(split))

        Launcher.click(tab, "Bridge")
        launcher.await { runCatching { Views.byId<AutoCompleteTextView>(it, R.id.achievementTextView).adapter != null }.getOrDefault(false) }
        Views.click(tab, R.id.deleteButton)
        // Two rows are left: the report row and "Joined".
        launcher.await { "Bridge" !in Launcher.texts(it) && Views.byId<RecyclerView>(it, R.id.recyclerView).adapter?.itemCount == 2 }
        assertEquals(null, store.achievements[split])
    }

    @Test
    fun anAchievementIsReported() {
        val tab = openTab(rows = 2)
        // Position 0 is the report row, and clicking its item view opens the report screen.
        Views.byId<RecyclerView>(tab, R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the report row
        val report = launcher.await { it is ReportAchievementActivity && Views.byId<TextView>(it, R.id.submitButton).isEnabled }
        val before = store.achievements.size

        // The first type ("Joined") is the stand-in's own: it refuses the report, the screen says so and stays
        Views.click(report, R.id.submitButton)
        launcher.await { Views.toast()?.startsWith("Error") == true }
        assertEquals(before, store.achievements.size)

        val field = Views.byId<AutoCompleteTextView>(report, R.id.achievementTextView)
        field.setText("Touched my toes", false)
        // The text is set first, then position 2 is reported, as the dropdown would do.
        field.onItemClickListener!!.onItemClick(null, null, 2, 2)
        Views.click(report, R.id.submitButton)
        // The screen finishing marks that the report was accepted.
        launcher.await { report.isFinishing }
        // The new achievement is taken as the last value in the store's map.
        val added = store.achievements.values.last()
        assertEquals(before + 1, store.achievements.size)
        assertEquals(me.id, added.get("_user").asInt)
        assertEquals("Touched my toes", added.getAsJsonObject("type").get("name").asString)
    }
}
