package com.valbelia.stretchit.app.filter

import android.app.Activity
import com.valbelia.stretchit.app.filter.global.GlobalFilterActivity
import com.valbelia.stretchit.app.filter.results.FilterResultActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.host.views.HostToolbarAction
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.testing.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Filtering a package's lesson list (FilterActivity), and the toolbar's global filter to its results. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FilterTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    private fun shows(text: String) = { a: Activity -> Launcher.texts(a).any { it == text } }

    @Test
    fun filterAPackagesLessonsByDifficulty() {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).contains("HOME NEXT EVENT ACTION") }.also { repeat(50) { launcher.idle(100) } }
        Launcher.click(host, "Packages")
        launcher.await(until = shows("Flexibility Basics"))
        Launcher.click(host, "Flexibility Basics")
        val lessons = launcher.await { it is LessonsActivity && shows("Hip Opener")(it) }

        Launcher.click(lessons, "Filter")
        val filter = launcher.await { it is FilterActivity }
        Launcher.click(filter, "Difficulty level 1 title")
        launcher.await(until = shows("Filter multi matches 2"))
        Launcher.click(filter, "Filter multi matches 2")
        // Back on the list: only the two level-1 classes of the package (Morning Flow, Full Body Express).
        launcher.await { it === lessons && !shows("Hip Opener")(it) }
        val texts = Launcher.texts(lessons)
        assertTrue(texts.toString(), texts.containsAll(listOf("Morning Flow", "Full Body Express")))
        assertFalse(texts.contains("Hamstring Express"))
    }

    @Test
    fun globalFilterOnTheProgramsTabShowsTheMatchingPrograms() {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).contains("HOME NEXT EVENT ACTION") }.also { repeat(50) { launcher.idle(100) } } as HostActivity
        Launcher.click(host, "Challenges")
        launcher.await(until = shows("Community Back Challenge"))
        host.toolbarAction(HostToolbarAction.OpenFilter) // the toolbar's filter icon
        val filter = launcher.await { it is GlobalFilterActivity }
        val before = Launcher.texts(filter)
        assertTrue(before.toString(), before.isNotEmpty())
        val apply = before.first { it.startsWith("Filter multi matches") }
        Launcher.click(filter, apply)
        val results = launcher.await { it is FilterResultActivity && shows("Community Back Challenge")(it) }
        assertEquals(3, listOf("7-Day Flexibility", "Splits in 14 Days", "Community Back Challenge").count { it in Launcher.texts(results) })
    }
}
