package com.valbelia.stretchit.app.filter

import android.app.Activity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.testing.Launcher
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Filtering a package's lesson list (FilterActivity). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FilterTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    private fun shows(text: String) = { a: Activity -> Launcher.texts(a).any { it == text } }

    @Test
    fun filterAPackagesLessonsByEquipment() {
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).contains("HOME NEXT EVENT ACTION") }.also { repeat(50) { launcher.idle(100) } }
        Launcher.click(host, "Packages")
        launcher.await(until = shows("Flexibility Basics"))
        Launcher.click(host, "Flexibility Basics")
        val lessons = launcher.await { it is LessonsActivity && shows("Hip Opener")(it) }

        Launcher.click(lessons, "Filter")
        val filter = launcher.await { it is FilterActivity }
        Launcher.click(filter, "blocks")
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
}
