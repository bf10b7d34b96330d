/*
 * Starts Activity-tab screens directly by intent as a logged-in user against the test backend's
 * store. Each test seeds the store first, then drives the screen through `Launcher` and `Views`.
 * It checks both what the screen shows and what the store holds afterward.
 */
package com.valbelia.stretchit.app.activities

import android.Manifest
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.achievments.AchievmentsActivity
import com.valbelia.stretchit.app.activities.add_achievements.AddAchievementsDialog
import com.valbelia.stretchit.app.activities.trainings.TrainingsActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Views
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The screens of the Activity tab that nothing in the build starts (registered, started by their intent): all achievements, adding one, training history. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActivitiesScreensTest {
    private val launcher = Launcher(loggedIn = true)
    private val store = launcher.server.store()
    /**
     * `me` is the store's user for the seed token. Its `id` is the owner of every record seeded
     * below.
     */
    private val me = store.byToken(Store.SEED_TOKEN)
    private val day = 86_400_000L

    @After
    fun tearDown() = launcher.stop()

    @Test
    fun allAchievementsListsThemAndRemovesOne() {
        // The achievement is dated one day back, and its id is kept so the test can check its
        // removal in the store.
        val split = store.addAchievement(me.id, store.achievementTypes[1], Date(System.currentTimeMillis() - day), "First split!").get("id").asInt
        val toes = store.addAchievement(me.id, store.achievementTypes[2], Date(System.currentTimeMillis() - 2 * day), "Toes!").get("id").asInt
        // The launch waits until all three achievement titles are on screen.
        val screen = launcher.launch(Intent(launcher.app, AchievmentsActivity::class.java), Launcher.shows("Joined STRETCHIT", "First split!", "Toes!"))
        // The filter keeps only the titles, by their "!" ending or "Joined" start, and checks
        // their on-screen order.
        assertEquals(listOf("Joined STRETCHIT", "First split!", "Toes!"), Launcher.texts(screen).filter { it.endsWith("!") || it.startsWith("Joined") })
        assertEquals(2, Launcher.texts(screen).count { it == "delete" }) // the system "Joined" can't be removed

        Launcher.click(screen, "delete") // the newest removable: "First split!"
        Views.clickDialog(screen.getString(R.string.delete))
        // The test waits for the row to disappear before checking the toast and the store.
        launcher.await { "First split!" !in Launcher.texts(it) }
        assertEquals(screen.getString(R.string.achievment_removed), Views.toast())
        assertFalse(split in store.achievements)

        // Removed meanwhile elsewhere: the stand-in no longer has it, the screen says so and keeps the row
        store.achievements.remove(toes)
        // The store has already lost `toes`, so this delete reaches the backend for a missing
        // record.
        Launcher.click(screen, "delete")
        Views.clickDialog(screen.getString(R.string.delete))
        launcher.await { "Achievement not found" in Views.dialogTexts() }
        // The row stays because the delete failed.
        assertTrue("Toes!" in Launcher.texts(screen))
    }

    @Test
    fun addAchievementSavesItToTheStandIn() {
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // asked for at an earlier start
        val host = launcher.launch(null) { it is HostActivity && it.supportFragmentManager.fragments.isNotEmpty() } as FragmentActivity
        // Each call shows a new dialog instance on the host's fragment manager.
        fun show() = AddAchievementsDialog.newInstance().also { it.show(host.supportFragmentManager, null) }
        val before = store.achievements.size

        // The first type the stand-in lists ("Joined") is its own: saving it is refused, the error shows
        val first = show()
        launcher.await { "Joined" in Launcher.texts(it) }
        Launcher.click(host, host.getString(R.string.save).uppercase())
        launcher.await { Views.dialog() != null }
        // A refused save leaves the store's achievement count unchanged.
        assertEquals(before, store.achievements.size)
        Views.clickDialog(host.getString(android.R.string.ok))
        first.dismiss()

        // The test counts on the dialog picking the first listed type, so reordering the list
        // picks the type to save.
        store.achievementTypes.add(0, store.achievementTypes.removeAt(3)) // "Bridge" listed first
        show()
        launcher.await { "Bridge" in Launcher.texts(it) }
        Launcher.click(host, host.getString(R.string.save).uppercase())
        // The dialog closing is the sign that the save finished.
        launcher.await { host.supportFragmentManager.fragments.none { it is AddAchievementsDialog } }
        // The last of the `achievements` values is taken to be the one just added.
        val added = store.achievements.values.last()
        assertEquals(me.id, added.get("_user").asInt)
        assertEquals("Bridge", added.getAsJsonObject("type").get("name").asString)
    }

    @Test
    fun trainingHistoryShowsFinishedClassesPageByPage() {
        val now = System.currentTimeMillis()
        (1..25).forEach { i -> // 25 finished classes, newest first; the oldest (page 2) is the only "Welcome Tutorial"
            val e = store.newEvent(me.id, if (i == 25) 113 else 100 + (i - 1) % 12 + 1, Date(now - i * day))
            store.complete(e, 40, 600, true, e.start)
        }
        store.newEvent(me.id, 113, Date(now + day)) // planned, not finished: not in the history
        val screen = launcher.launch(Intent(launcher.app, TrainingsActivity::class.java)) { "Morning Flow" in Launcher.texts(it) }
        assertTrue(screen.getString(R.string.history) in Launcher.texts(screen))
        // The oldest class is on the second page, so it is not shown before scrolling.
        assertFalse("Welcome Tutorial" in Launcher.texts(screen))

        Views.scroll(screen) // to the end of the first page: the second is fetched
        launcher.await { "Welcome Tutorial" in Launcher.texts(it) }
        // It is counted once, so the second page did not duplicate rows.
        assertEquals(1, Launcher.texts(screen).count { it == "Welcome Tutorial" })
    }

    @Test
    fun trainingHistoryShowsTheMonthHeadingEachTimeItOpens() {
        // A fixed date in March 2024 makes the expected heading independent of today's date.
        val march = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 15, 12, 0) }.time
        store.complete(store.newEvent(me.id, 101, march), 40, 600, true, march)
        // The heading is formatted in the default locale, as the screen is expected to show it.
        val heading = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(march)
        val first = launcher.launch(Intent(launcher.app, TrainingsActivity::class.java)) { "Morning Flow" in Launcher.texts(it) }
        assertTrue(Launcher.texts(first).toString(), heading in Launcher.texts(first))

        (first as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // `it !== first` makes the wait accept only a new instance of the screen.
        val again = launcher.launch(Intent(launcher.app, TrainingsActivity::class.java)) { it !== first && "Morning Flow" in Launcher.texts(it) }
        assertTrue(Launcher.texts(again).toString(), heading in Launcher.texts(again)) // a new list starts with its month again
    }
}
