/*
 * Opens the FAQ from the settings hub and checks the test server's seeded sections, questions and
 * answers. Each level's text must be absent until its parent is clicked, and then appear.
 */
package com.valbelia.stretchit.app.settings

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

    @Test
    fun faqShowsTheStandInsSectionsQuestionsAndAnswers() { // the stand-in's seeded FAQ (Store.faq)
        val settings = launcher.settings()
        click(settings, launcher.app.getString(R.string.faq))
        // Both section titles must be on screen before the checks start.
        val faq = launcher.await { it is FAQActivity && shows("Account", "Classes")(it) }
        assertFalse("Which classes are free?" in texts(faq)) // closed sections show no questions

        // Opening a section must reveal its questions.
        click(faq, "Classes")
        launcher.await(until = shows("Which classes are free?"))
        assertFalse("Classes marked free can be played without a subscription." in texts(faq)) // until the question is opened
        // Opening a question must reveal its answer.
        click(faq, "Which classes are free?")
        launcher.await(until = shows("Classes marked free can be played without a subscription."))
    }
}
