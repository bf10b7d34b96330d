package com.valbelia.stretchit.app.filter

import android.app.Activity
import com.valbelia.stretchit.app.filter.global.GlobalFilterActivity
import com.valbelia.stretchit.app.filter.results.FilterResultActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.host.views.HostToolbarAction
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.app.the_class.tap
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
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

    @Test
    fun filterAPackagesLessonsByEquipment() {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).contains("HOME NEXT EVENT ACTION") }.also { repeat(50) { launcher.idle(100) } }
        Launcher.click(host, "Packages")
        launcher.await(until = shows("Flexibility Basics"))
        Launcher.click(host, "Flexibility Basics")
        val lessons = launcher.await { it is LessonsActivity && shows("Hip Opener")(it) }

        Launcher.click(lessons, "Filter")
        val filter = launcher.await { it is FilterActivity && shows("blocks")(it) }
        tap(filter, "blocks") // a finger's tap where the option is drawn
        launcher.await(until = shows("Filter multi matches 2"))
        Launcher.click(filter, "FILTER APPLY BUTTON")
        // Back on the list, which reads the applied filter when it resumes: only the two classes of the package that use blocks.
        launcher.await { it === lessons }
        InstrumentationRegistry.getInstrumentation().runOnMainSync { InstrumentationRegistry.getInstrumentation().callActivityOnResume(lessons) }
        launcher.await { shows("Hamstring Express")(it) && !shows("Hip Opener")(it) }
        val texts = Launcher.texts(lessons)
        assertTrue(texts.toString(), texts.containsAll(listOf("Hamstring Express", "Full Body Express")))
        assertFalse(texts.contains("Morning Flow"))
    }

    @Test
    fun globalFilterOnTheProgramsTabCountsAndShowsTheMatchingPrograms() {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).contains("HOME NEXT EVENT ACTION") }.also { repeat(50) { launcher.idle(100) } } as HostActivity
        Launcher.click(host, "Challenges")
        launcher.await(until = shows("7-Day Flexibility"))
        host.toolbarAction(HostToolbarAction.OpenFilter) // the toolbar's filter icon
        val filter = launcher.await { it is GlobalFilterActivity }
        // The view model reads the programs from the cache after the first frame; a pick made before counts none (see report).
        repeat(30) { launcher.idle(100) }
        // The stand-in's three programs last 5 to 14 days: none is of medium length, all are short.
        tap(filter, "Filter therapist duration medium") // the row's second option, tapped where it is drawn
        launcher.await(until = shows("Filter results p1 video"))
        Launcher.click(filter, "Filter therapist duration short")
        launcher.await(until = shows("Filter results s0 video 3"))
        Launcher.click(filter, "APPLY")
        launcher.await { it is FilterResultActivity && shows("7-Day Flexibility")(it) && shows("Splits in 14 Days")(it) } // the third is below the fold
        assertTrue(filter.isFinishing)
    }
}
