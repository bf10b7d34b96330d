package com.valbelia.stretchit.app.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.faq.FAQActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.shows
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The FAQ from the settings hub: the stand-in's sections, a section's questions, a question's answer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FaqTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    private fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * [wanted] shown, once Compose has measured what it left for the next frame. Robolectric draws no frame (no draw
     * listener fires, in LEGACY or NATIVE graphics), and a node whose new size can't change its window's (here the list,
     * when the stand-in's sections come in after the first layout) is measured only when the window draws.
     */
    private fun laidOutShows(vararg wanted: String): (Activity) -> Boolean = { a ->
        composeRoots(a.window.decorView).forEach { it.measureAndLayoutForTest() }
        shows(*wanted)(a)
    }

    @Test
    fun faqShowsTheStandInsSectionsQuestionsAndAnswers() { // the stand-in's seeded FAQ (Store.faq)
        val settings = launcher.settings()
        click(settings, launcher.app.getString(R.string.faq))
        val faq = launcher.await { it is FAQActivity && laidOutShows("Account", "Classes")(it) }
        assertFalse("Which classes are free?" in texts(faq)) // closed sections show no questions

        click(faq, "Classes")
        launcher.await(until = laidOutShows("Which classes are free?"))
        assertFalse("Classes marked free can be played without a subscription." in texts(faq)) // until the question is opened
        click(faq, "Which classes are free?")
        launcher.await(until = laidOutShows("Classes marked free can be played without a subscription."))
    }
}
